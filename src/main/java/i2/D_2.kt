package i2

import android.util.SparseArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsPayloadReader

/**
 * The state of an MPEG transport stream read (a media library's extractor internals, under its
 * shrunk name): the reader of each PID ([h]), the program tables still awaited ([n]) and the read
 * mode ([a]; 2 keeps the program association reader, as a segmented stream needs). The program
 * table readers make the streams' readers with [payloadReaderFactory] and set them up with
 * [timestampAdjuster] and [output].
 */
class D_2(
    @JvmField val a: Int,
    @JvmField val output: ExtractorOutput,
    @JvmField val timestampAdjuster: TimestampAdjuster,
) {
    @JvmField
    val h = SparseArray<TsPayloadReader>()

    @JvmField
    var n = 0

    @JvmField
    val payloadReaderFactory: TsPayloadReader.Factory = DefaultTsPayloadReaderFactory()
}
