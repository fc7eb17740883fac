/*
 * Observes androidx lifecycle values for the web screen, with the kind given at construction
 * choosing which event type the value is cast to. Kind 0 starts a five-second detection window
 * when the current tab's URL changes. The else branch ends that window once a resource is found
 * for the same URL, and shows a one-time download hint. Other kinds close the download sheet,
 * resume a download held for an interstitial or native ad, show an ad before a resource link is
 * handled, manage the loading dialog, and reset captcha state before a pending search.
 */
package app.search

import com.tools.web.hi.browser.R
import android.view.View
import androidx.lifecycle.Observer
import app.ads2.AdManager
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.data.ActivityAction
import app.data.CallbackDispatcher
import app.media.DownloadRegistry
import app.dialog.DownloadFragment
import app.dialogs.LoadingDialog2
import app.download.model.AdPlacement
import app.download.model.ConvertJob
import app.download.model.DownloadItem
import app.download.model.DownloadSource
import app.download.model.EmptyPrefsMarkerB
import app.download.model.EmptyPrefsMarkerC
import app.download.model.FileLink
import app.download.model.ItemHolder
import app.download.model.NativePlacement
import app.download.model.ResourceLink
import app.download.model.UrlHolder
import app.guide.GuideState
import app.holder.CodecCallbacks
import app.observer.GuideLifecycleObserver
import app.tabs.TabManager
import app.web.SourceType
import com.getkeepsafe.taptargetview.TapTargetView
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class WebViewObserver(private val activity: WebViewActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as EmptyPrefsMarkerC
                if (activity.isDestroyedOrFinishing()) return
                // Both try blocks swallow every Throwable, so a failure here only skips the
                // detection reset.
                try {
                    // The last checked URL guards against repeat work: the same URL returns early,
                    // and a new one is stored before the exclusion check, so an excluded URL is
                    // also not rechecked.
                    if (activity.lastCheckedUrl == TabManager.currentTab?.webView?.url) return
                    activity.lastCheckedUrl = TabManager.currentTab?.webView?.url

                    val url = activity.lastCheckedUrl
                    if (url != null && DownloadRegistry.isExcluded(url)) return

                    val handler = activity.handler
                    val runnable = activity.detectTimeoutRunnable
                    try {
                        // Removing the pending runnable before posting restarts the window, so two
                        // URL changes one second apart end 5000 ms after the second; isEmpty is
                        // set true meanwhile.
                        handler.removeCallbacks(runnable)
                        val vm = activity.viewModel as BingSearchViewModel
                        vm.isEmpty.k(true)
                        handler.postDelayed(runnable, 5000)
                    } catch (_: Throwable) {
                    }
                } catch (_: Throwable) {
                }
            }

            1 -> {
                value as FileLink
                // An empty file name resets the shown flag of DownloadFragment; the download sheet
                // is dismissed in every case, with failures ignored.
                if ("" == value.fileName) {
                    DownloadFragment.shown = false
                }
                try {
                    activity.downloadSheet?.dismissAllowingStateLoss()
                } catch (th: Throwable) {
                }
            }

            2 -> {
                value as ConvertJob
                // Same handling as kind 1, keyed on the job name.
                if ("" == value.name) {
                    DownloadFragment.shown = false
                }
                try {
                    activity.downloadSheet?.dismissAllowingStateLoss()
                } catch (_: Throwable) {
                }
            }

            3 -> {
                value as AdPlacement
                // A download held back by the interstitial ad continues once the ad is done
                if ("HB_Ad_Download_Insert" == value.placement && WebViewActivity.pendingDownloadAfterAd) {
                    WebViewActivity.pendingDownloadAfterAd = false
                    // The flag is cleared before starting, so a second ad event for the same
                    // placement doesn't start the held download again.
                    activity.startDownload(activity.pendingDownload, activity.pendingDownloadExtra)
                }
                if (!activity.isDestroyedOrFinishing()) {
                    val binding = activity.webBinding
                    // Controls are hidden either way; the second argument passes whether the
                    // activity is not paused.
                    binding.videoPlayer.hideControls(true, !activity.isPaused)
                }
            }

            4 -> {
                value as NativePlacement
                // Native ads release the held download the same way as kind 3, without touching
                // the player.
                if ("HB_Ad_Download_Insert" == value.placement && WebViewActivity.pendingDownloadAfterAd) {
                    WebViewActivity.pendingDownloadAfterAd = false
                    activity.startDownload(activity.pendingDownload, activity.pendingDownloadExtra)
                }
            }

            5 -> {
                value as ResourceLink
                // Before app initialization the link is ignored; after it, the result of
                // requesting the download-placement interstitial goes to showDialogThen with force
                // set, and CallbackDispatcher(27) carrying the link runs after it.
                if (BaseApplication.initialized) {
                    AppHelper.showDialogThen(
                        activity,
                        AdManager.showInterstitialAd(
                            activity,
                            "HB_Ad_Download_Insert",
                            showLoadingOnDisplay = true
                        ),
                        force = true,
                        then = CallbackDispatcher(27, activity, value)
                    )
                }
            }

            6 -> {
                value as EmptyPrefsMarkerB
                if (!activity.isDestroyedOrFinishing()) {
                    activity.updateLayout(0, 0, 0)
                }
            }

            7 -> {
                value as DownloadItem
                // Auto-started items just close the loading dialog; others run RefreshUrlCoroutine
                // in the app scope.
                if (value.autoStart) {
                    val dialog = activity.loadingDialog
                    dialog?.dismiss()
                } else {
                    ToastHelper.appScope.launch(block = RefreshUrlCoroutine(activity, value))
                }
            }

            8 -> {
                value as DownloadSource
                // Only sniffer downloads get a loading dialog, and an existing one that is still
                // showing is kept rather than stacked; runCatching drops any failure from creating
                // or showing it.
                if (value.downloadFrom == SourceType.SNIFFER && !activity.isDestroyedOrFinishing()) {
                    runCatching {
                        val dialog = activity.loadingDialog
                        if (dialog == null || !dialog.isShowing) {
                            val newDialog = LoadingDialog2(activity, 0)
                            newDialog.messageResId = R.string.player_preparing_download
                            newDialog.show()
                            activity.loadingDialog = newDialog
                        }
                    }
                }
            }

            9 -> {
                value as ItemHolder
                val viewModel = activity.viewModel as BingSearchViewModel
                // All flags and the 11000 ms timeout are set before startPendingSearch so the
                // search starts from this state.
                viewModel.isCaptchaFlag.k(true)
                viewModel.isCaptchaShown.k(false)
                viewModel.isDownloading.k(value.item)
                viewModel.isBlocked.k(false)
                viewModel.timeoutMillis = 11000L
                viewModel.startPendingSearch()
            }

            else -> {
                value as UrlHolder
                if (!activity.isDestroyedOrFinishing()) {
                    // Both URLs pass through normalizeUrl before comparing, and a match still
                    // needs at least one detected resource.
                    val urlNorm = UrlUtils.normalizeUrl(value.url)
                    val currentNorm = UrlUtils.normalizeUrl(TabManager.currentTab?.webView?.url)

                    if (urlNorm == currentNorm && DownloadRegistry.detected.count > 0) {
                        // Cancelling the runnable posted by kind 0 ends the detection window
                        // early, and isEmpty flips back to false.
                        activity.handler.removeCallbacks(activity.detectTimeoutRunnable)
                        (activity.viewModel as BingSearchViewModel).isEmpty.k(false)
                        EventReporter.trackEvent("HB_Browser_download_found", null)
                        // The download hint is shown only once, and only when nothing covers the page
                        if (MmkvStore.getBoolean("FIRST_SHOW_DOWNLOAD_HINT", true)) {
                            val binding = activity.webBinding
                            // Both the player and the suggestion list must be hidden.
                            if (binding.videoPlayer.visibility != View.VISIBLE && binding.suggestionList.visibility != View.VISIBLE) {
                                // The flag is written before the hint is built, so a failure while
                                // showing it still prevents a second attempt.
                                MmkvStore.put(false, "FIRST_SHOW_DOWNLOAD_HINT")
                                val llDownload = binding.llDownload
                                val listener = ActivityAction(activity, 8)
                                try {
                                    val title = activity.getString(2131952283)
                                    val description = activity.getString(R.string.download_hint_text)
                                    val codecCallbacks = X4.h_2(title, llDownload, description).apply {
                                        g = R.color.accent_blue
                                        c = 1.0f
                                        l = true
                                        m = false
                                        i = R.color.guide_dim
                                        h = R.color.guide_target
                                        j = R.color.player_icon_on
                                        k = R.color.player_icon_on
                                        d = 37
                                    }
                                    // The holder is created empty first so the observer placed in
                                    // it can be given the holder itself; the same holder goes to
                                    // CodecCallbacks, and its observer is added to the activity
                                    // lifecycle.
                                    val holder = Ref.ObjectRef<Any?>()
                                    holder.element = GuideLifecycleObserver(1, activity, holder)
                                    GuideState.currentGuide = TapTargetView.showFor(
                                        activity,
                                        codecCallbacks,
                                        CodecCallbacks(listener, activity, holder)
                                    )
                                    activity.lifecycle.addObserver(holder.element as androidx.lifecycle.LifecycleObserver)
                                } catch (e: Throwable) {
                                    // Any failure building or showing the hint is printed and not
                                    // rethrown.
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
