package app.scanner.impl

import android.os.SystemClock
import android.util.Log
import app.scanner.options.ScanOptions
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml

/** One document scan request: its options, and the record of what happened to it. */
class ScannerImpl(val options: ScanOptions) {

    /** The scan's settings as the metrics record them. */
    val scanConfig: ScanOptions = options

    /** The events of this scan, in order. */
    val metrics = Metrics()

    /** Told when the scanner's modules are ready. */
    val callback: (Boolean) -> Unit = { ready -> Log.d("GmsDocumentScannerImpl", "modules ready: $ready") }

    /** Records a failure with the time it took since the scan began. */
    fun reportMetrics(error: zzmk, startTime: Long, startWall: Long) {
        metrics.zzc(error, zzml.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)
        Log.d("GmsDocumentScannerImpl", "$error after ${SystemClock.elapsedRealtime() - startTime} ms (started $startWall)")
    }

    class Metrics {
        val events = ArrayList<Pair<Any?, zzml>>()

        fun zzc(event: Any?, kind: zzml) {
            events.add(event to kind)
        }
    }

    companion object {
        /** Whether the scanner's modules were asked for in this process. */
        @JvmField
        var dependenciesInstalled = false

        /** The next PendingIntent request code. */
        @JvmField
        var requestCode = 0
    }
}
