package app.locale

import com.tools.web.hi.browser.app.BaseApplication

/**
 * One selectable language; speakLocale is a hyphen-separated tag for the speech locale.
 */
class LanguageEntry(
    val nameRes: Int,
    val id: String,
    val englishName: String,
    val name: String,
    val speakLocale: String
) {
    // Localized language name followed by the native name in parentheses
    fun label() = buildString {
        append(BaseApplication.localizedContext.getString(nameRes))
        append('(')
        append(name)
        append(')')
    }
}
