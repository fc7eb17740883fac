package app.ads

import android.util.Log

/** Reports ad clicks of the ad SDK's session internals; with no SDK server here, to the log. */
object AdReporter {
    @JvmStatic
    fun report(adUnit: String, subType: Int) {
        Log.i("AdReporter", "click on $adUnit ($subType)")
    }
}
