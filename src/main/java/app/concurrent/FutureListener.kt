/*
 * Gives Guava's FutureCallback, over a result of any type, a shorter name.
 */
package app.concurrent

typealias FutureListener = com.google.common.util.concurrent.FutureCallback<Any?>
