package app.page.load

import android.webkit.ValueCallback

/**
 * Hands the result of a player script call (kind 0 pause, kind 1 play) to the caller's callback.
 */
class JsCallback(
    private val kind: Int,
    private val callback: (String?) -> Any?,
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        callback(value)
    }
}
