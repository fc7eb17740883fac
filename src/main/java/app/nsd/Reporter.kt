package app.nsd

import android.util.Log

/** Told of an advertised service that did not keep its name: it is logged, and no longer counted as advertised. */
object Reporter {
    fun report(serviceName: String?) {
        Log.w("Nsd", "service not advertised: $serviceName")
    }
}
