package app.translate

import android.widget.CompoundButton
import app.browser.ads.MmkvStore

/**
 * The settings dialog's switch: kind 0 stores whether translations are read aloud on arrival, the
 * flag the conversation screen reads (key "VferQRjgzr").
 */
class ToggleListener(private val owner: BannerFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0) MmkvStore.put(isChecked, "VferQRjgzr")
    }
}
