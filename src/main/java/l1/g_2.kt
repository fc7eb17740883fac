package l1

/**
 * What is handed the offset of a server's clock from this device's once SNTP has measured it: [L]
 * keeps the offset and x(true) goes over the timeline again with it.
 */
interface g_2 {
    var L: Long

    fun x(refresh: Boolean)
}
