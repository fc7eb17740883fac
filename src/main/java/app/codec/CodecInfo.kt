package app.codec

/** The codec a request names, and whether it is a secure one. */
class CodecInfo(@JvmField val codecName: String, @JvmField val secure: Boolean)
