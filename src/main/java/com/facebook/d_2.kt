package com.facebook

import android.net.Uri
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/**
 * Reads the xs:dateTime a DASH UTC timing server (scheme http-xsdate) answers with, as milliseconds
 * since the epoch; media3 keeps its own parser of this private, and the shrinker left this one here.
 */
class d_2 : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long {
        val firstLine = inputStream.bufferedReader().readLine()
        return Util.parseXsDateTime(firstLine)
    }
}
