package galois

/** The finite fields the Reed-Solomon decoders work in; QR_CODE_FIELD_256 is the QR code one. */
typealias GaloisField = com.google.zxing.common.reedsolomon.GenericGF
