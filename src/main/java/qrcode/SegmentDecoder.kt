package qrcode

import bitdata.CharsetEci
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.common.StringUtils
import scanner.BitReader
import java.nio.charset.Charset
import java.util.EnumMap

/** Decodes the data segments of a QR code into text, one mode at a time. */
object SegmentDecoder {

    /** The 45 characters of alphanumeric mode, by value. */
    @JvmField
    val ALPHANUMERIC_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ \$%*+-./:".toCharArray()

    private const val GB2312 = "GB2312"
    private const val SHIFT_JIS = "SJIS"

    /** Hanzi mode: 13 bits a character, GB 2312. */
    @JvmStatic
    fun decodeHanziSegment(bits: BitReader, result: StringBuilder, count: Int) =
        decodeDoubleByte(bits, result, count, 0x060, 0x00A00, 0x0A1A1, 0x0A6A1, GB2312)

    /** Kanji mode: 13 bits a character, Shift JIS. */
    @JvmStatic
    fun decodeKanjiSegment(bits: BitReader, result: StringBuilder, count: Int) =
        decodeDoubleByte(bits, result, count, 0x0C0, 0x01F00, 0x08140, 0x0C140, SHIFT_JIS)

    private fun decodeDoubleByte(
        bits: BitReader, result: StringBuilder, count: Int,
        divisor: Int, split: Int, lowOffset: Int, highOffset: Int, charset: String
    ) {
        if (count * 13 > bits.available()) throw FormatException.getFormatInstance()
        val buffer = ByteArray(2 * count)
        var offset = 0
        repeat(count) {
            val twoBytes = bits.readBits(13)
            var assembled = ((twoBytes / divisor) shl 8) or (twoBytes % divisor)
            assembled += if (assembled < split) lowOffset else highOffset
            buffer[offset] = (assembled shr 8).toByte()
            buffer[offset + 1] = assembled.toByte()
            offset += 2
        }
        result.append(String(buffer, Charset.forName(charset)))
    }

    /**
     * Byte mode: [count] bytes in the ECI character set when one is given, else in the encoding
     * guessed from the bytes and [hints]. The bytes are also added to [byteSegments].
     */
    @JvmStatic
    fun decodeByteSegment(
        bits: BitReader, result: StringBuilder, count: Int, eci: CharsetEci?,
        byteSegments: MutableCollection<ByteArray>, hints: EnumMap<*, *>?
    ) {
        if (8 * count > bits.available()) throw FormatException.getFormatInstance()
        val bytes = ByteArray(count) { bits.readBits(8).toByte() }
        @Suppress("UNCHECKED_CAST")
        val charset = eci?.charset ?: Charset.forName(StringUtils.guessEncoding(bytes, hints as Map<DecodeHintType, *>?))
        result.append(String(bytes, charset))
        byteSegments.add(bytes)
    }

    private fun toAlphaNumericChar(value: Int): Char {
        if (value >= ALPHANUMERIC_CHARS.size) throw FormatException.getFormatInstance()
        return ALPHANUMERIC_CHARS[value]
    }

    /**
     * Alphanumeric mode: 11 bits a pair, 6 for a last single character. Under FNC1, "%%" stands
     * for "%" and a lone "%" for the group separator 0x1D.
     */
    @JvmStatic
    fun decodeAlphanumericSegment(bits: BitReader, result: StringBuilder, count: Int, fc1InEffect: Boolean) {
        val start = result.length
        var left = count
        while (left > 1) {
            if (bits.available() < 11) throw FormatException.getFormatInstance()
            val nextTwo = bits.readBits(11)
            result.append(toAlphaNumericChar(nextTwo / 45))
            result.append(toAlphaNumericChar(nextTwo % 45))
            left -= 2
        }
        if (left == 1) {
            if (bits.available() < 6) throw FormatException.getFormatInstance()
            result.append(toAlphaNumericChar(bits.readBits(6)))
        }
        if (fc1InEffect) {
            var i = start
            while (i < result.length) {
                if (result[i] == '%') {
                    if (i < result.length - 1 && result[i + 1] == '%') {
                        result.deleteCharAt(i + 1)
                    } else {
                        result.setCharAt(i, 0x1D.toChar())
                    }
                }
                i++
            }
        }
    }

    /** Numeric mode: 10 bits for three digits, 7 for a last two, 4 for a last one. */
    @JvmStatic
    fun decodeNumericSegment(bits: BitReader, result: StringBuilder, count: Int) {
        var left = count
        while (left >= 3) {
            if (bits.available() < 10) throw FormatException.getFormatInstance()
            val threeDigits = bits.readBits(10)
            if (threeDigits >= 1000) throw FormatException.getFormatInstance()
            result.append(toAlphaNumericChar(threeDigits / 100))
            result.append(toAlphaNumericChar(threeDigits / 10 % 10))
            result.append(toAlphaNumericChar(threeDigits % 10))
            left -= 3
        }
        if (left == 2) {
            if (bits.available() < 7) throw FormatException.getFormatInstance()
            val twoDigits = bits.readBits(7)
            if (twoDigits >= 100) throw FormatException.getFormatInstance()
            result.append(toAlphaNumericChar(twoDigits / 10))
            result.append(toAlphaNumericChar(twoDigits % 10))
        } else if (left == 1) {
            if (bits.available() < 4) throw FormatException.getFormatInstance()
            val digit = bits.readBits(4)
            if (digit >= 10) throw FormatException.getFormatInstance()
            result.append(toAlphaNumericChar(digit))
        }
    }
}
