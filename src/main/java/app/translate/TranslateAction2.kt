/*
 * Performs one translate-screen click action chosen by kind, reading and changing presenter state:
 * opening language selection, switching auto-translate, saving languages, loading translators and
 * clearing history. Actions that need a host activity return silently when there is none.
 */
package app.translate

import app.dialogs.ConfirmDialogFragment
import app.ai.UnlockType
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import app.ai.UnlockManager

/** Click actions of the translate screen, selected by [kind]. */
class TranslateAction2(private val presenter: TranslateViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 2 open the same language picker with the current pair and differ only in
            // the final flag.
            0 -> {
                val host = presenter.hostActivity() ?: return
                LanguageSelectActivity.startLanguageSelect(host, presenter.sourceLang, presenter.targetLang, true)
            }
            1 -> {
                presenter.autoTranslateEnabled.value = true
                presenter.saveRateSetting(1)
            }
            2 -> {
                val host = presenter.hostActivity() ?: return
                LanguageSelectActivity.startLanguageSelect(host, presenter.sourceLang, presenter.targetLang, false)
            }
            3 -> {
                presenter.persistLanguages()
                presenter.refreshState()
            }
            4 -> {
                val host = presenter.hostActivity() ?: return
                val dialog = ConfirmDialogFragment()
                dialog.titleRes = 2131952283
                dialog.descriptionRes = R.string.trans_clear_history_message
                dialog.cancelTextRes = 2131952164
                dialog.confirmTextRes = R.string.trans_clear_history_confirm
                // Confirming runs this class with kind 8, which falls to the else branch, so
                // history is cleared only after the user confirms.
                dialog.onConfirmCallback = TranslateAction2(presenter, 8)
                dialog.showSafely(host.supportFragmentManager)
            }
            5 -> {
                // A null value makes this cast throw; turning off saves 0 at once, while turning
                // on goes through the unlock prompt instead of setting the flag here.
                val isOn = presenter.autoTranslateEnabled.value as Boolean
                if (isOn) {
                    presenter.autoTranslateEnabled.value = false
                    presenter.saveRateSetting(0)
                } else {
                    val host = presenter.hostActivity()
                    if (host != null) UnlockManager.showUnlockConfirm(host, UnlockType.TRANSLATE, TranslateAction(host, presenter, 1))
                }
            }
            6 -> presenter.loadTranslator(presenter.sourceLang)
            7 -> presenter.loadTranslator(presenter.targetLang)
            else -> presenter.clearHistory()
        }
    }
}
