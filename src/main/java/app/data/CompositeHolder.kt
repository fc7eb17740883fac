package app.data

import android.net.Uri
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.FilterableManifest
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/**
 * Kind 12: reads a manifest with [parser] and keeps only the streams [streamKeys] name (none named:
 * the whole manifest), as media3's FilteringManifestParser does.
 */
class CompositeHolder(
    @JvmField val kind: Int,
    private val parser: ParsingLoadable.Parser<*>,
    private val streamKeys: List<*>,
) : ParsingLoadable.Parser<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun parse(uri: Uri, inputStream: InputStream): Any {
        val manifest = parser.parse(uri, inputStream) as Any
        if (streamKeys.isEmpty() || manifest !is FilterableManifest<*>) return manifest
        return (manifest as FilterableManifest<Any>).copy(streamKeys as List<StreamKey>)
    }
}
