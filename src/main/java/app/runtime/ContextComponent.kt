package app.runtime

import android.content.Context

/** A component bound to the app's context, with the settings its provider made. */
class ContextComponent(@JvmField val context: Context, @JvmField val config: ComponentConfig)
