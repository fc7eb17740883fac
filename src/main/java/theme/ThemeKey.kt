package theme

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.util2.AppUtils
import java.util.Locale

/**
 * The language the app is shown in. The user's choice is kept in the app's preferences
 * ("my_preferences", which the application sets up before it attaches); without one, the
 * system's language picks the entry, and English is the fallback.
 */
object ThemeKey {
    private const val KEY_LANGUAGE = "KEY_APP_LANGUAGE"

    /** The system's first preferred locale, as the application last saw it. */
    @JvmField
    var locale: Locale = Locale.getDefault()

    /** The code of the language in use: the saved choice, else the one matching the system. */
    @JvmStatic
    fun current(): String {
        val saved = AppUtils.prefs?.getString(KEY_LANGUAGE, null)
        if (saved != null && ThemeRegistry.entries.containsKey(saved)) return saved
        return systemCode()
    }

    @JvmStatic
    fun currentKey(): String = current()

    @JvmStatic
    fun currentLanguage(): String = current()

    @JvmStatic
    fun save(code: String) {
        AppUtils.prefs?.edit()?.putString(KEY_LANGUAGE, code)?.apply()
    }

    /** The locale of the language in use. */
    @JvmStatic
    fun locale(): Locale {
        val entry = ThemeRegistry.entries[current()] ?: return locale
        return Locale.forLanguageTag(entry.localeTag)
    }

    /** A context whose resources are in the language in use. */
    @JvmStatic
    fun createLocalizedContext(base: Context?): Context {
        requireNotNull(base) { "no base context to localize" }
        val config = Configuration(base.resources.configuration)
        val target = locale()
        config.setLocale(target)
        config.setLocales(LocaleList(target))
        return base.createConfigurationContext(config)
    }

    @JvmStatic
    fun wrapContext(base: Context): Context = createLocalizedContext(base)

    @JvmStatic
    fun wrap(base: Context): Context = wrapContext(base)

    private fun systemCode(): String {
        val language = locale.language
        val country = locale.country
        for (entry in ThemeRegistry.entries.values) {
            val tag = Locale.forLanguageTag(entry.localeTag)
            if (tag.language == language && (language != "pt" || tag.country == country)) return entry.code
        }
        return if (language == "pt") "pt_br" else "en"
    }
}
