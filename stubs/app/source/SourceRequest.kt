// Stand-in for media3's HLS playlist parser (media3-exoplayer-hls is not served).
package app.source

import android.net.Uri
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/**
 * The parser of an HLS media playlist, made for [spec] after [options] (a playlist parser would
 * outgrow its one caller): no HLS playlist is parsed in this build, so a load of one fails with a
 * ParserException, as an unsupported playlist does.
 */
class SourceRequest(@JvmField val spec: SourceSpec, @JvmField val options: SourceOptions?) : ParsingLoadable.Parser<Any> {
    override fun parse(uri: Uri, inputStream: InputStream): Any =
        throw ParserException.createForManifestWithUnsupportedFeature("HLS playlists are not parsed in this build: $uri", null)
}
