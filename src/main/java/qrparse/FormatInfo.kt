package qrparse

/**
 * The format information of a QR code: its error-correction level (1..4 for L, M, Q, H) and its
 * data mask pattern (0..7).
 */
class FormatInfo(@JvmField val errorCorrectionLevel: Int, @JvmField val dataMask: Int)
