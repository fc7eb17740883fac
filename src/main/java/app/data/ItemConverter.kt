package app.data

/** Turns a [DataItem] into the text stored for it (ActionFunction kind 21); no value gives null. */
object ItemConverter {
    @JvmStatic
    fun convert(item: DataItem): String? = item.value?.toString()
}
