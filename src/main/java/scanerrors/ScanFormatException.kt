package scanerrors

/** The symbol's layout or data do not follow the format. */
typealias ScanFormatException = com.google.zxing.FormatException
