/*
 * Saves the chosen entry's code through ThemeKey, clears one stored key and sets another to true,
 * then applies the locale read back from ThemeKey to the application resources and to the
 * process-wide default locale list. The scope argument is never used.
 */
package app.home.background

import android.os.LocaleList
import app.browser.ads.MmkvStore
import theme.ThemeEntry
import theme.ThemeKey
import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.CoroutineScope

class ApplyLocaleJob(
    private val activity: MeActivity,
    private val selection: ThemeEntry,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Covers the deprecated Configuration.locale field and Resources.updateConfiguration, both
     * used below alongside the newer setLocales.
     */
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope) {
        MmkvStore.remove("kikdddavkaehf")
        MmkvStore.put(true, "iklijoijwebkuc")
        val select = selection.code
        // The save runs before ThemeKey.locale() is read, so the locale applied below can reflect
        // the new selection.
        ThemeKey.save(select)
        // Applies the stored language to the application resources
        val locale = ThemeKey.locale()
        val resources = activity.applicationContext.resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        val list = LocaleList(locale)
        LocaleList.setDefault(list)
        configuration.setLocales(list)
        resources.updateConfiguration(configuration, displayMetrics)
    }
}
