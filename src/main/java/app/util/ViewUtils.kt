package app.util

import android.view.View

/** Click wiring for views, in the static form the Java-style callers use. */
object ViewUtils {

    /** Runs [block] on every click of [view]. */
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Any?) = view.OnClick(block)

    /** Runs [block] on every click of [view]. */
    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Any?) = view.OnClick(block)

    /** Runs [block] on a click of [view], ignoring repeats within ClickThrottle.DEFAULT_INTERVAL_MS. */
    @JvmStatic
    fun setOnSafeClick(view: View, block: (View) -> Any?) = view.setSafeClick(block)
}
