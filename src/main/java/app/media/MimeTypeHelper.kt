package app.media

import androidx.media3.common.MimeTypes

/** Track types and media MIME types worked out from a sample MIME type or a codecs string. */
object MimeTypeHelper {
    /** 2 for video, 1 for audio, 3 for text and so on; -1 when unknown. */
    @JvmStatic
    fun trackTypeOf(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)

    @JvmStatic
    fun videoMimeTypeFromCodecs(codecs: String?): String? = MimeTypes.getVideoMediaMimeType(codecs)

    @JvmStatic
    fun audioMimeTypeFromCodecs(codecs: String?): String? = MimeTypes.getAudioMediaMimeType(codecs)
}
