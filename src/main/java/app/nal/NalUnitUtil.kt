package app.nal

/** Start codes of MPEG streams. */
object NalUnitUtil {

    /** The four bytes of [data] from [position] as a big-endian int (00 00 01 xx for a start code). */
    @JvmStatic
    fun startCodeAt(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or
            (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or
            (data[position + 3].toInt() and 0xFF)
}
