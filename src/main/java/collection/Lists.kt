package collection

/** Creates the lists the app keeps and changes in place (the open activities, for one). */
object Lists {
    @JvmStatic
    fun <T> create(): MutableList<T> = ArrayList()
}
