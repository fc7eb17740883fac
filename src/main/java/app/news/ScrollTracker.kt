/*
 * Holds a ListCallback together with two mutable Ints that start at zero.
 */
package app.news

class ScrollTracker(val callback: ListCallback) {
    var threshold: Int = 0
    var lastOffset: Int = 0
}
