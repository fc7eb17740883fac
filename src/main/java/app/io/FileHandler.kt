package app.io

import android.media.MediaExtractor

/** Points a media extractor at a source. */
interface FileHandler {
    fun setExtractorSource(extractor: MediaExtractor, source: Any?)
}
