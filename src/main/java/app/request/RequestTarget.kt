package app.request

import app.work.EncodeRequest
import java.io.File

/** Names the file an encode request writes to, or null for none. */
interface RequestTarget {
    fun getOutputFile(request: EncodeRequest): File?
}
