package dash

import android.net.Uri
import androidx.media3.common.ParserException
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/** Reads the ISO 8601 time a UTC timing server answers with, as milliseconds since the epoch. */
class IsoTimeParser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long {
        val text = inputStream.bufferedReader(Charsets.UTF_8).readLine()?.trim()
            ?: throw ParserException.createForMalformedManifest("Empty UTC timing response", null)
        return Util.parseXsDateTime(text)
    }
}
