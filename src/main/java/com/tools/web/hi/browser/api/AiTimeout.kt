package com.tools.web.hi.browser.api

/** Marks an ApiService call to the AI service. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AiTimeout
