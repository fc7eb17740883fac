package themes

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.ContextThemeWrapper

/** A context that loads resources with a given theme and configuration instead of its base's. */
class ThemedContext(base: Context) : ContextThemeWrapper(base, 0) {

    var overrideTheme: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = overrideTheme ?: super.getTheme()

    fun applyConfiguration(configuration: Configuration) = applyOverrideConfiguration(configuration)
}
