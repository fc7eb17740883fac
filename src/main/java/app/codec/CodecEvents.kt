package app.codec

import app.compat.CodecSession
import app.request.CodecRequest
import java.io.IOException

/** Creates a configured codec session for a request. */
interface CodecEvents {
    @Throws(IOException::class)
    fun createCodec(codecRequest: CodecRequest): CodecSession
}
