package app.util

/** Guava's list-transform function: the role under which the app's hub maps list items. */
typealias Marker = com.google.common.base.Function<Any?, Any?>
