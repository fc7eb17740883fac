/*
 * Gives androidx's SimpleArrayMap, with keys and values of any type, a shorter name.
 */
package app.collection

typealias MenuMap = androidx.collection.SimpleArrayMap<Any?, Any?>
