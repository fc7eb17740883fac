package bitdata

/**
 * What decoding a scanned symbol gave: its corrected data bytes, the text they hold, the raw byte
 * segments (null when there are none), the error-correction level name, the structured-append
 * sequence and parity (-1 when absent) and the symbology modifier.
 */
class DecodeResult(
    @JvmField val rawBytes: ByteArray,
    @JvmField val text: String,
    @JvmField val byteSegments: List<ByteArray>?,
    @JvmField val ecLevel: String,
    @JvmField val structuredAppendSequence: Int,
    @JvmField val structuredAppendParity: Int,
    @JvmField val symbologyModifier: Int
) {
    /** Extra facts about the read, such as a mirrored symbol. */
    @JvmField
    var extra: Any? = null

    @JvmField
    var errorsCorrected: Int = 0
}
