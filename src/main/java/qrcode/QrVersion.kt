package qrcode

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Version

/**
 * A QR code version (1..40): its size, alignment pattern centres and block layout for each
 * error-correction level in the order L, M, Q, H. The tables are zxing's.
 */
class QrVersion private constructor(@JvmField val versionNumber: Int) {

    private val version: Version = Version.getVersionForNumber(versionNumber)

    @JvmField
    val alignmentCenters: IntArray = version.alignmentPatternCenters

    @JvmField
    val ecBlocksByLevel: Array<EcBlocks> = ErrorCorrectionLevel.values().map { level ->
        val blocks = version.getECBlocksForLevel(level)
        EcBlocks(blocks.ecCodewordsPerBlock, blocks.ecBlocks.map { EcBlock(it.count, it.dataCodewords) }.toTypedArray())
    }.toTypedArray()

    @JvmField
    val totalCodewords: Int = version.totalCodewords

    /** The modules on each side: 17 plus 4 a version. */
    val dimension: Int
        get() = 17 + 4 * versionNumber

    companion object {
        private val VERSIONS = Array(40) { QrVersion(it + 1) }

        /** Version [number]; throws IllegalArgumentException outside 1..40. */
        @JvmStatic
        fun forNumber(number: Int): QrVersion {
            require(number in 1..40)
            return VERSIONS[number - 1]
        }
    }
}
