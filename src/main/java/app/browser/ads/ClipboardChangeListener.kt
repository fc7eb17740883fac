package app.browser.ads

import android.content.ClipboardManager
import app.util2.AppUtils

/** Remembers the text last copied anywhere while the app runs. */
class ClipboardChangeListener : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        val clipboard = AppUtils.getApplication().getSystemService(ClipboardManager::class.java) ?: return
        val clip = runCatching { clipboard.primaryClip }.getOrNull() ?: return
        if (clip.itemCount > 0) {
            lastText = clip.getItemAt(0).text?.toString()
        }
    }

    companion object {
        @JvmStatic
        var lastText: String? = null

        /** The text last copied, which the translate screen pastes into its input. */
        @JvmStatic
        fun getRecognizedText(): String? = lastText

        /** Forgets the copied text once it has been pasted. */
        @JvmStatic
        fun clearRecognizedText() {
            lastText = null
        }
    }
}
