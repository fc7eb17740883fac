package app.extractor

import androidx.media3.common.ParserException
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import java.io.EOFException

/**
 * The extractor that the default extractors factory role hands out: it sniffs the stream against
 * every extractor of media3's [DefaultExtractorsFactory] and passes all calls to the first that
 * recognises it. A player that skips sniffing for a single extractor gets the same choice on the
 * first read.
 */
class DefaultExtractorFactory : Extractor {

    private var chosen: Extractor? = null
    private var output: ExtractorOutput? = null

    override fun sniff(input: ExtractorInput): Boolean = choose(input) != null

    override fun init(output: ExtractorOutput) {
        this.output = output
        chosen?.init(output)
    }

    override fun read(input: ExtractorInput, seekPosition: PositionHolder): Int {
        val extractor = chosen ?: choose(input)?.also { extractor -> output?.let { extractor.init(it) } }
            ?: throw ParserException.createForMalformedContainer("No default extractor recognised the stream", null)
        return extractor.read(input, seekPosition)
    }

    override fun seek(position: Long, timeUs: Long) {
        chosen?.seek(position, timeUs)
    }

    override fun release() {
        chosen?.release()
    }

    /** The first extractor whose sniff accepts the input, kept for the later calls; null if none. */
    private fun choose(input: ExtractorInput): Extractor? {
        chosen?.let { return it }
        for (candidate in DefaultExtractorsFactory().createExtractors()) {
            val accepted = try {
                candidate.sniff(input)
            } catch (e: EOFException) {
                // A stream shorter than this format's header is not of this format.
                false
            } finally {
                input.resetPeekPosition()
            }
            if (accepted) {
                chosen = candidate
                return candidate
            }
        }
        return null
    }
}
