package app.scanner.errors

/** Why the document scanner could not start, with its error code (13 no sender, 14 too old, 18 low memory). */
class ScannerException(message: String, val code: Int) : Exception(message)
