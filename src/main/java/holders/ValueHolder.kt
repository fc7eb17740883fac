package holders

/**
 * A box for one value that a callback or another coroutine fills in later; [kind] tells the
 * holders apart where one was made.
 */
class ValueHolder(val kind: Int = 0) {
    var value: Any? = null
}
