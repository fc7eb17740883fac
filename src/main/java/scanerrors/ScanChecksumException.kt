package scanerrors

/** The symbol was read but its error correction failed. */
typealias ScanChecksumException = com.google.zxing.ChecksumException
