package scan

/** A phone number read from a scanned code. */
class ScanPhoneResult(val number: String?)
