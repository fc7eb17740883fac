package app.scanner.impl

import android.os.Binder

/** The binder the scanner screen is handed to report back through. */
class ScannerCallbacks : Binder()
