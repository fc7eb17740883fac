package app.language

import java.util.Locale

/** A language: its two-letter [code], three-letter [alternateCode], a [locale] tag with a region, and its name. */
class LanguageInfo(
    @JvmField val code: String,
    @JvmField val alternateCode: String,
    @JvmField val locale: String,
    @JvmField val label: String,
)

/** Every language the platform knows, by three-letter code. */
object LanguageCatalog {
    @JvmField
    val all: Map<String, LanguageInfo> = run {
        val regionOf = HashMap<String, String>()
        for (l in Locale.getAvailableLocales()) {
            if (l.country.length == 2 && !regionOf.containsKey(l.language)) regionOf[l.language] = l.country
        }
        val map = LinkedHashMap<String, LanguageInfo>()
        for (code in Locale.getISOLanguages()) {
            val locale = Locale(code)
            val iso3 = try { locale.isO3Language } catch (e: Exception) { "" }
            val region = regionOf[code]
            val tag = if (region != null) "$code-$region" else code
            map[iso3.ifEmpty { code }] = LanguageInfo(code, iso3, tag, locale.getDisplayLanguage(Locale.ENGLISH))
        }
        map
    }
}

/** The languages by two-letter code. */
object LanguageTable {
    @JvmField
    val byCode: Map<String, LanguageInfo> = LanguageCatalog.all.values.associateBy { it.code }
}
