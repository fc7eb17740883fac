package app.listener

/** Hands over the value it holds. */
interface StatusListener {
    fun getHeldValue(): Any?
}
