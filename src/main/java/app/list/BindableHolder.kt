package app.list

/** A row holder that shows an item itself, beside what its binding shows. */
interface BindableHolder {

    fun bind(item: Any?)

    /** Releases what [bind] took hold of. */
    fun unbind()

    /** The row left the screen and goes back to the pool. */
    fun onRecycled() = unbind()
}
