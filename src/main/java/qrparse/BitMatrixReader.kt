package qrparse

import bitdata.BitGrid
import enums.IntEnums
import qrcode.DataMasks
import qrcode.QrVersion
import scanerrors.ScanFormatException

/**
 * Reads the version and format information of a QR code from its module grid. With [mirror] set,
 * the grid is read transposed, as a mirror image.
 */
class BitMatrixReader(grid: BitGrid?) {

    @JvmField
    var bitMatrix: BitGrid? = grid

    @JvmField
    var parsedVersion: QrVersion? = null

    @JvmField
    var parsedFormat: FormatInfo? = null

    @JvmField
    var mirror = false

    init {
        val dimension = grid!!.height
        if (dimension < 21 || dimension and 3 != 1) throw ScanFormatException.getFormatInstance()
    }

    private fun copyBit(i: Int, j: Int, bits: Int): Int {
        val grid = bitMatrix!!
        val bit = if (mirror) grid.get(j, i) else grid.get(i, j)
        return if (bit) (bits shl 1) or 1 else bits shl 1
    }

    /** The format information, read from beside the top-left finder or else from its copy. */
    fun readFormat(): FormatInfo {
        parsedFormat?.let { return it }
        var bits1 = 0
        for (i in 0 until 6) bits1 = copyBit(i, 8, bits1)
        bits1 = copyBit(7, 8, bits1)
        bits1 = copyBit(8, 8, bits1)
        bits1 = copyBit(8, 7, bits1)
        for (j in 5 downTo 0) bits1 = copyBit(8, j, bits1)
        val dimension = bitMatrix!!.height
        var bits2 = 0
        for (j in dimension - 1 downTo dimension - 7) bits2 = copyBit(8, j, bits2)
        for (i in dimension - 8 until dimension) bits2 = copyBit(i, 8, bits2)
        val format = decodeFormat(bits1, bits2) ?: decodeFormat(bits1 xor FORMAT_MASK, bits2 xor FORMAT_MASK)
            ?: throw ScanFormatException.getFormatInstance()
        parsedFormat = format
        return format
    }

    /** The version: from the size up to version 6, else from one of the two version blocks. */
    fun readVersion(): QrVersion {
        parsedVersion?.let { return it }
        val dimension = bitMatrix!!.height
        val provisional = (dimension - 17) / 4
        if (provisional <= 6) return QrVersion.forNumber(provisional)
        val ijMin = dimension - 11
        var bits = 0
        for (j in 5 downTo 0) for (i in dimension - 9 downTo ijMin) bits = copyBit(i, j, bits)
        var version = decodeVersion(bits)
        if (version == null || version.dimension != dimension) {
            bits = 0
            for (i in 5 downTo 0) for (j in dimension - 9 downTo ijMin) bits = copyBit(i, j, bits)
            version = decodeVersion(bits)
        }
        if (version == null || version.dimension != dimension) throw ScanFormatException.getFormatInstance()
        parsedVersion = version
        return version
    }

    /** Applies the data mask again, undoing an earlier unmasking of the grid. */
    fun remask() {
        val format = parsedFormat ?: return
        val mask = IntEnums.values(8)[format.dataMask]
        val grid = bitMatrix!!
        val dimension = grid.height
        for (i in 0 until dimension) {
            for (j in 0 until dimension) {
                if (DataMasks.isMasked(mask, i, j)) grid.flip(j, i)
            }
        }
    }

    companion object {
        private const val FORMAT_MASK = 0x5412

        /** Error-correction levels by their two format bits: M, L, H, Q. */
        private val LEVEL_BY_BITS = intArrayOf(2, 1, 4, 3)

        /** The masked 15-bit format codes of the 32 format values, by value. */
        private val FORMAT_CODES = IntArray(32) { ((it shl 10) or bchRemainder(it shl 10, 0x537)) xor FORMAT_MASK }

        /** The 18-bit version codes of versions 7..40, by version minus 7. */
        private val VERSION_CODES = IntArray(34) { ((it + 7) shl 12) or bchRemainder((it + 7) shl 12, 0x1F25) }

        private fun bitLength(value: Int) = 32 - Integer.numberOfLeadingZeros(value)

        private fun bchRemainder(value: Int, poly: Int): Int {
            var v = value
            val polyBits = bitLength(poly)
            while (bitLength(v) >= polyBits) v = v xor (poly shl (bitLength(v) - polyBits))
            return v
        }

        /** The closest of [codes] to either read value, within three bit errors. */
        private fun closest(codes: IntArray, vararg read: Int): Int? {
            var best = -1
            var bestDistance = Int.MAX_VALUE
            for ((index, code) in codes.withIndex()) {
                for (value in read) {
                    val distance = Integer.bitCount(code xor value)
                    if (distance < bestDistance) {
                        best = index
                        bestDistance = distance
                    }
                }
            }
            return if (bestDistance <= 3) best else null
        }

        private fun decodeFormat(bits1: Int, bits2: Int): FormatInfo? {
            val value = closest(FORMAT_CODES, bits1, bits2) ?: return null
            return FormatInfo(LEVEL_BY_BITS[(value shr 3) and 3], value and 7)
        }

        private fun decodeVersion(bits: Int): QrVersion? =
            closest(VERSION_CODES, bits)?.let { QrVersion.forNumber(it + 7) }
    }
}
