package app.modules

import android.content.Context

/** Makes the optional modules a feature needs available; here they ship with the app, so they are ready at once. */
object ModuleLoader {
    fun load(context: Context, callback: (Boolean) -> Unit) {
        callback(true)
    }
}
