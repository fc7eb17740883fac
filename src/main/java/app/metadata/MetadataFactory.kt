package app.metadata

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a media extractor or a metadata retriever at a source. */
interface MetadataFactory {
    fun setExtractorSource(extractor: MediaExtractor, source: Any?)

    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}
