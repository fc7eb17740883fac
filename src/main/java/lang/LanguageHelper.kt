package lang

import java.util.Locale

/** The language the app shows, as a language code ("en", "pt-BR"). */
object LanguageHelper {
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().toLanguageTag()
}
