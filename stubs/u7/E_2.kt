package u7

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Stand-in for Firebase sessions' data-store keys under their shrunk name (firebase-sessions is not
 * served): [a] is the key of the current session id.
 */
object E_2 {
    @JvmField
    val a: Preferences.Key<String> = stringPreferencesKey("session_id")
}
