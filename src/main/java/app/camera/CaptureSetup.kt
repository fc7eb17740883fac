package app.camera

/** A capture setup handed over lazily (built on first use). */
typealias CaptureSetup = com.google.android.datatransport.runtime.dagger.Lazy<*>
