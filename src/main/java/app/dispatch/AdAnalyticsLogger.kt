package app.dispatch

import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

/**
 * Logs the ad events (load, see, show, fill, price) and the short "a.."/"b.."/"c.."/"d.." events
 * with their key/value pairs, and hides the soft keyboard of a window before an ad or a dialog
 * covers it. Events go to the log under [TAG]; [lastEvent] keeps the latest line written.
 */
object AdAnalyticsLogger {

    const val TAG = "AdAnalytics"

    /** The bottom inset seen while no keyboard was open (status and navigation bars). */
    @JvmStatic
    var baseInset: Int = 0

    /** The latest event line written, e.g. "b3 a=1 b=2". */
    @JvmStatic
    @Volatile
    var lastEvent: String? = null
        private set

    @JvmStatic
    fun logEvent(name: String, params: List<Pair<String, String>>?) {
        val line = buildString {
            append(name)
            params?.forEach { (key, value) -> append(' ').append(key).append('=').append(value) }
        }
        lastEvent = line
        Log.i(TAG, line)
    }

    @JvmStatic
    fun log(name: String, params: List<Pair<String, String>>?) = logEvent(name, params)

    /** The same event with its parameters given as a map, in the map's order. */
    @JvmStatic
    fun logEvent(name: String, params: Map<String, String>) = logEvent(name, params.toList())

    @JvmStatic
    fun log(name: String, params: Map<String, String>) = logEvent(name, params.toList())

    /** A message of a tag at a level: 1 info, 2 debug, 3 warning, anything else error. */
    @JvmStatic
    fun log(tag: String?, message: String?, level: Int) {
        val text = message ?: ""
        when (level) {
            1 -> Log.i(tag ?: TAG, text)
            2 -> Log.d(tag ?: TAG, text)
            3 -> Log.w(tag ?: TAG, text)
            else -> Log.e(tag ?: TAG, text)
        }
    }

    /** The request is about to be shown: its scene, format and source. */
    @JvmStatic
    fun logAdSee(info: Any?) {
        logEvent("ad_see", listOf("info" to info.toString()))
    }

    /** A load finished: [status] 1 filled, 0 failed, after [elapsedSeconds]. */
    @JvmStatic
    fun logOmEvent(elapsedSeconds: Long, status: Int, info: Any?, sessionId: String?) {
        logEvent(
            "ad_fill",
            listOf("time" to elapsedSeconds.toString(), "status" to status.toString(),
                "sid" to (sessionId ?: ""), "info" to info.toString()),
        )
    }

    /** A show finished: [status] 1 shown, 0 failed. */
    @JvmStatic
    fun logOmStatus(status: Int, info: Any?, sessionId: String?) {
        logEvent(
            "ad_show",
            listOf("status" to status.toString(), "sid" to (sessionId ?: ""), "info" to info.toString()),
        )
    }

    /** A paid event: [kind] 1 for a bidding price, 0 for any other. */
    @JvmStatic
    fun logAdEvent(kind: Int, info: Any?, sessionId: String?) {
        logEvent(
            "ad_price",
            listOf("kind" to kind.toString(), "sid" to (sessionId ?: ""), "info" to info.toString()),
        )
    }

    /** The number an ad unit id is reported under: the same id always gives the same number. */
    @JvmStatic
    fun encodeUnit(unitId: String?): Int = unitId?.hashCode() ?: 0

    @JvmStatic
    fun formatUnitId(unitId: String?): Int = encodeUnit(unitId)

    @JvmStatic
    fun hideKeyboard(window: Window?) {
        val view: View = window?.currentFocus ?: window?.decorView ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /** Readies a window before a dialog opens over it: its keyboard goes away. */
    @JvmStatic
    fun setupWindow(window: Window?) = hideKeyboard(window)
}
