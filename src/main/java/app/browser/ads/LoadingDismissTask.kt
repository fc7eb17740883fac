package app.browser.ads

import android.app.Dialog
import app.refs.BannerRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Keeps the "loading ad" dialog up for a second, as [DismissDialogDelayed] does, then closes it on
 * the main thread, clears [AppHelper.loadingDialogVisible] and runs [afterAd], which shows the
 * interstitial.
 */
class LoadingDismissTask(
    private val dialogRef: BannerRef,
    private val afterAd: () -> Any?,
    @Suppress("unused") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(LOADING_MS)
        withContext(Dispatchers.Main) {
            runCatching { (dialogRef.value as? Dialog)?.dismiss() }
            dialogRef.value = null
            AppHelper.loadingDialogVisible = false
            afterAd()
        }
    }

    private companion object {
        const val LOADING_MS = 1000L
    }
}
