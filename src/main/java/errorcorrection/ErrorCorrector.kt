package errorcorrection

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder

/**
 * Reed-Solomon error correction over [field]. [ecCodewords] is the error-correction count the
 * corrector was built for; each call to [decode] names the count of its own block.
 */
class ErrorCorrector(field: GenericGF, @JvmField val ecCodewords: Int) {

    private val decoder = ReedSolomonDecoder(field)

    /**
     * Corrects [received] in place, using its last [ecCount] values as error-correction codewords,
     * and returns how many values were changed. Throws ReedSolomonException when the block cannot
     * be corrected.
     */
    fun decode(ecCount: Int, received: IntArray): Int {
        val before = received.copyOf()
        decoder.decode(received, ecCount)
        return received.indices.count { received[it] != before[it] }
    }
}
