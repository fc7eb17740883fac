package app.executors

/** An executor handed over lazily (built on first use). */
typealias ExecutorHolder = com.google.android.datatransport.runtime.dagger.Lazy<*>
