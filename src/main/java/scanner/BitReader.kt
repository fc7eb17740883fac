package scanner

/** Reads a byte array bit by bit, most significant bit first. */
typealias BitReader = com.google.zxing.common.BitSource
