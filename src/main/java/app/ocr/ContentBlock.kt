package app.ocr

import android.graphics.Rect

/** Recognized text handed on as its result ([toResult]). */
interface ContentSource {
    fun toResult(): Any?
}

/** One piece of recognized text: its [text], where it sits ([box], its corner points [corners]) and its [language]. */
class ContentBlock(
    @JvmField val text: String?,
    @JvmField val box: Rect?,
    @JvmField val corners: List<*>?,
    @JvmField val language: String,
) : ContentSource {
    override fun toResult(): Any? = text
}
