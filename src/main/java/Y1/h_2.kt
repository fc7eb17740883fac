package Y1

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

/**
 * The output side of media3's subtitle extractor (the library keeps its samples and its writer
 * private; this is it under its shrunk name): the samples parsed so far ([c]), the seek time from
 * which samples are written ([j], C.TIME_UNSET for all), and writing one sample to the track ([a]).
 */
class h_2(private val output: TrackOutput) {
    @JvmField
    val c = ArrayList<g_2>()

    @JvmField
    var j = C.TIME_UNSET

    fun a(sample: g_2) {
        val size = sample.b.size
        output.sampleData(ParsableByteArray(sample.b), size)
        output.sampleMetadata(sample.a, C.BUFFER_FLAG_KEY_FRAME, size, 0, null)
    }
}
