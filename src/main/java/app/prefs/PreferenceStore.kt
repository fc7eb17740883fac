package app.prefs

import android.content.SharedPreferences
import app.util2.AppUtils

/**
 * The app's "my_preferences", where key-value data goes when MMKV cannot be used. [disabled] is
 * set when there are no preferences to write to.
 */
object PreferenceStore {
    @JvmStatic
    val disabled: Boolean
        get() = AppUtils.prefsUnavailable

    @JvmStatic
    val preferences: SharedPreferences
        get() = AppUtils.prefs ?: AppUtils.getApplication()
            .getSharedPreferences("my_preferences", android.content.Context.MODE_PRIVATE)
            .also { AppUtils.prefs = it }
}
