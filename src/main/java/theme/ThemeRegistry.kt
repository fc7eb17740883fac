package theme

/** The languages the app offers, keyed by their code, in the order the language list shows them. */
object ThemeRegistry {

    @JvmField
    val entries: LinkedHashMap<String, ThemeEntry> = linkedMapOf(
        "en" to ThemeEntry("en", "English", "en-US", "en"),
        "zh_CN" to ThemeEntry("zh_CN", "简体中文", "zh-CN", "zh"),
        "ru" to ThemeEntry("ru", "Русский", "ru-RU", "ru"),
        "pt_br" to ThemeEntry("pt_br", "Português (Brasil)", "pt-BR", "pt"),
        "es" to ThemeEntry("es", "Español", "es-ES", "es"),
        "id" to ThemeEntry("id", "Bahasa Indonesia", "id-ID", "in"),
        "arb" to ThemeEntry("arb", "العربية", "ar-SA", "ar"),
        "th" to ThemeEntry("th", "ไทย", "th-TH", "th"),
        "vn" to ThemeEntry("vn", "Tiếng Việt", "vi-VN", "vi"),
    )

    val registry: LinkedHashMap<String, ThemeEntry> get() = entries
}
