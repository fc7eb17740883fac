package app.media

/** A loaded resource, handed out by [get]. */
interface ResourceFuture {
    fun get(): Any?
}
