package Z1

import androidx.media3.extractor.text.SubtitleOutputBuffer
import java.util.ArrayDeque

/**
 * The output-buffer pool of media3's CEA-608/708 caption decoders (the library keeps its base
 * decoder package-private; this is it under its shrunk name): the free output buffers ([b]) a
 * decoded caption takes and a released one returns to.
 */
class j {
    @JvmField
    val b = ArrayDeque<SubtitleOutputBuffer>()
}
