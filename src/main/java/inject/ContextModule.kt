package inject

import android.content.Context

/** Hands the application context to what the app's providers build. */
class ContextModule(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
