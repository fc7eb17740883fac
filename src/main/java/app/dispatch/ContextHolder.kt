package app.dispatch

import android.content.Context

/**
 * Holds a context: an instance for the component that was handed one, and the application context
 * the app sets at start for code that has none.
 */
open class ContextHolder(@JvmField val context: Context) {

    /** Id of the app this holder belongs to: its package name. */
    fun getAppId(): String = context.packageName

    /** Called before the context is used; a holder is usable from its creation on. */
    fun ensureInitialized() {}

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun setContext(context: Context) {
            appContext = context.applicationContext ?: context
        }

        @JvmStatic
        fun getContext(): Context = appContext ?: error("ContextHolder.setContext was not called")

        @JvmStatic
        fun getApplication(): android.app.Application = getContext() as android.app.Application
    }
}
