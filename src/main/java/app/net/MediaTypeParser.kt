package app.net

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** Reads a media type such as "application/zip"; null when it is not one. */
object MediaTypeParser {
    @JvmStatic
    fun parse(value: String): MediaType? = value.toMediaTypeOrNull()
}
