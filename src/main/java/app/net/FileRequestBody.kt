package app.net

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body that streams [file] as [contentType]; [kind] is the caller's upload kind. */
class FileRequestBody(
    private val contentType: MediaType?,
    private val file: File,
    val kind: Int,
) : RequestBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }
}
