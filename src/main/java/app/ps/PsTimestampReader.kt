package app.ps

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray

/** Reads the system clock reference of an MPEG program stream pack header. */
object PsTimestampReader {

    /**
     * The 33-bit SCR (90 kHz ticks) of the pack header that starts at the buffer's position (just
     * after the pack start code), or [C.TIME_UNSET] when fewer than 9 bytes are left or a marker
     * bit is wrong. The position is left where it was.
     */
    @JvmStatic
    fun readScrTimestamp(buffer: ParsableByteArray): Long {
        if (buffer.bytesLeft() < 9) return C.TIME_UNSET
        val data = buffer.data
        val at = buffer.position
        val b = IntArray(9) { data[at + it].toInt() and 0xFF }
        // '01' prefix and the markers after each SCR part and after the mux rate.
        if (b[0] and 0xC4 != 0x44 || b[2] and 4 != 4 || b[4] and 4 != 4 || b[5] and 1 != 1 || b[8] and 3 != 3) {
            return C.TIME_UNSET
        }
        return ((b[0] and 0x38).toLong() shr 3 shl 30) or
            ((b[0] and 0x03).toLong() shl 28) or
            (b[1].toLong() shl 20) or
            ((b[2] and 0xF8).toLong() shr 3 shl 15) or
            ((b[2] and 0x03).toLong() shl 13) or
            (b[3].toLong() shl 5) or
            ((b[4] and 0xF8).toLong() shr 3)
    }
}
