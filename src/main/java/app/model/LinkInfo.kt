package app.model

/** How many more times the deep link dialog may be offered, with what it links to (null: the default). */
class LinkInfo(private val count: Int, @JvmField val target: Any?) {
    fun count(): Int = count
}
