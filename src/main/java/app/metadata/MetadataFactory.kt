package app.metadata

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at a source. */
interface MetadataFactory {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}
