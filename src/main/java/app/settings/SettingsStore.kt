package app.settings

import app.browser.ads.MmkvStore
import app.widget.ObservableValue

/** The browser's ad-block switch as the web screen shows it, starting from the stored "KEY_AD_BLOCK". */
object SettingsStore {
    @JvmField
    val state = ObservableValue(MmkvStore.getBoolean("KEY_AD_BLOCK", false))
}
