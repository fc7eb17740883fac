package app.request

/** What a codec is created for: its info, format, output surface, crypto and callbacks. */
class CodecRequest(
    @JvmField val info: Any?,
    @JvmField val format: Any?,
    @JvmField val surface: Any?,
    @JvmField val crypto: Any?,
    @JvmField val callbacks: Any?
)
