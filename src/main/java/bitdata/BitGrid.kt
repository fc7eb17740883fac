package bitdata

/** The square grid of dark (true) and light modules read from a scanned symbol. */
typealias BitGrid = com.google.zxing.common.BitMatrix
