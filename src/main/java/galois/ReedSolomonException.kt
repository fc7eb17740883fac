package galois

/** Thrown when a block holds more errors than its error-correction codewords can repair. */
typealias ReedSolomonException = com.google.zxing.common.reedsolomon.ReedSolomonException
