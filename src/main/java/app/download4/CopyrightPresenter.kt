package app.download4

import app.translate.DeferredAction
import app.browser.ads.MmkvStore
import androidx.fragment.app.FragmentActivity
import app.dialog.DisclaimerDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CopyrightPresenter(
    private val viewModel: DownloadViewModel,
    private val fragment: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    /** The presenter as a coroutine body, launched with no completion of its own. */
    constructor(viewModel: DownloadViewModel, fragment: FragmentActivity, completion: Continuation<*>?) : this(viewModel, fragment)

    override suspend fun invoke(scope: CoroutineScope) = show()

    suspend fun show() {
        val list = viewModel.items()

        val expandedTabs = ArrayList<TabItem>()
        for (tab in list) {
            if (tab.expanded.value as Boolean) {
                expandedTabs.add(tab)
            }
        }
        // The flag is cleared before the dialog is shown, so the disclaimer appears only on the
        // first call, even if it is never confirmed.
        if (MmkvStore.getBoolean("FIRST_SHOW_COPYRIGHT", true)) {

            MmkvStore.put(false, "FIRST_SHOW_COPYRIGHT")
            val disclaimerDialog = DisclaimerDialog()
            disclaimerDialog.onConfirm =
                DeferredAction(
                    5,
                    viewModel,
                    fragment,
                    expandedTabs
                )
            val supportFragmentManager = fragment.supportFragmentManager
            disclaimerDialog.showSafely(supportFragmentManager)
        } else {
            viewModel.prepareAndShowCopyright(fragment, expandedTabs)

        }
    }
}
