package app.media

/** A resource that gives its memory back when it is no longer used. */
interface Recyclable {
    fun recycle()
}
