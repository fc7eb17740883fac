package theme

/**
 * One language the app's screens can be shown in: its code (the key the choice is saved and
 * looked up under), its name in that language, the locale tag the resources are set to, and the
 * language code.
 */
class ThemeEntry(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val localeTag: String,
    @JvmField val language: String,
) {
    val key: String get() = code
    @JvmField val displayName: String = name
    val label: String get() = name
    val appName: String get() = name
    val languageName: String get() = name
}
