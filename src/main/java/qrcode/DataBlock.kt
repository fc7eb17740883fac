package qrcode

/** One block of a QR code: its first [dataCodewordCount] codewords are data, the rest error correction. */
class DataBlock(@JvmField val dataCodewordCount: Int, @JvmField val codewords: ByteArray)
