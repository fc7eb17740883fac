package app.reedsolomon

/** Thrown when a Reed-Solomon code word has more errors than its parity can correct. */
class DecodeException(message: String) : Exception(message)
