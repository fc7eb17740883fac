/*
 * Gives one LiveData observer class many uses, each picked by `kind`. Each branch casts `target`
 * and the emitted value to the types that branch expects and forwards to a method on the target. A
 * wrong pairing throws `ClassCastException`. In several branches the value is cast only to check
 * its type, and its content is not used. Some branches guard their action with state on the
 * target, such as a live activity or a one-shot flag, and clear that state so the action does not
 * repeat.
 */
package app.translate

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.camera.TranslateViewModel as CameraTranslateViewModel
import app.base.BaseDialogFragment
import app.base.BaseViewBindingActivity
import app.base.BaseViewBindingDialogFragment
import app.base.delayedFetch
import app.base.delayedLoadCoroutine
import app.base.startupDelayCoroutine
import kotlinx.coroutines.launch
import app.browser.task.PdfListViewModel
import app.checks.NullChecks
import app.coroutines.Coroutines
import app.dialog.DownloadFragment
import app.download.model.AdPlacement
import app.download.model.BooleanSetting
import app.download.model.DeleteFileRequest as DialogResult
import app.download.model.DownloadRedotCounter
import app.download.model.DownloadRequest2
import app.download.model.IconLink
import app.download.model.IntegerSetting
import app.download.model.DownloadRequest2 as LoginRequestEvent
import app.download.model.NativePlacement
import app.download.model.TimedStringSetting
import app.feed.PageListViewModel
import app.focus.ResultActivity
import home.feed.HomeTabFragment
import app.media3.FileItem
import app.download.VideoFragment as CacheInfoFragment
import app.download.VideoFragment
import app.news.NewsCategoryFragment
import app.relay.ValueRelay
import app.search.BingSearchViewModel
import app.settings.SettingsViewModel
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import com.tools.web.hi.browser.ui.init.RemoveActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity

class ObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (value as AdPlacement).let { (target as TransActivity).viewModel.onAction() }
                return Unit
            }
            1 -> {
                TranslateViewModel2.onEvent(target as TranslateViewModel2, value as AdPlacement)
                return Unit
            }
            2 -> {
                TranslateViewModel2.onResult(target as TranslateViewModel2, value as AdPlacement)
                return Unit
            }
            3 -> {
                (value as IconLink).let {
                    val fragment = target as CacheInfoFragment
                    val activity = fragment.activity
                    // The icon URL is set only while the fragment's activity exists and is neither
                    // destroyed nor finishing.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        fragment.viewModel.setIconUrl(it.iconUrl)
                    }
                }
                return Unit
            }
            4 -> {
                (value as IconLink).let {
                    // Behaves the same as kind 3, because `CacheInfoFragment` is an import alias
                    // of `VideoFragment`.
                    val fragment = target as VideoFragment
                    val activity = fragment.activity
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        fragment.viewModel.setIconUrl(it.iconUrl)
                    }
                }
                return Unit
            }
            5 -> {
                (target as CameraTranslateViewModel).onSceneReady(value as AdPlacement)
                return Unit
            }
            6 -> {
                (value as NativePlacement).let { (target as WeatherActivity).viewModel.loadForecast(1) }
                return Unit
            }
            7 -> {
                BingSearchViewModel.onEngineToggle(target as BingSearchViewModel, value as DownloadRedotCounter)
                return Unit
            }
            8 -> {
                SettingsViewModel.onThemeChanged(target as SettingsViewModel, value as BooleanSetting)
                return Unit
            }
            9 -> {
                (value as AdPlacement).apply {
                    // Only an event for the placement matching the current session id cancels the
                    // limit. Clearing `sessionId` keeps a repeat event for that placement from
                    // cancelling again.
                    if (placement == (target as AiChatActivity).sessionId) {
                        target.sessionId = null
                        target.viewModel.cancelLimit()
                    }
                }
                return Unit
            }
            10 -> {
                (value as DownloadRequest2).let {
                    val fragment = target as BaseDialogFragment<*, *>
                    // The fetch runs in the fragment's `lifecycleScope`, so it is cancelled when
                    // the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch { delayedFetch(fragment) }
                }
                return Unit
            }
            11 -> {
                (value as DownloadRequest2).let {
                    val activity = target as BaseViewBindingActivity<*>
                    // Same pattern for an activity: any `DownloadRequest2` starts the startup
                    // delay coroutine in its `lifecycleScope`.
                    activity.lifecycleScope.launch { startupDelayCoroutine(activity) }
                }
                return Unit
            }
            12 -> {
                (value as DownloadRequest2).let {
                    val fragment = target as BaseViewBindingDialogFragment<*, *>
                    fragment.lifecycleScope.launch { delayedLoadCoroutine(fragment) }
                }
                return Unit
            }
            13 -> {
                FileItem.updateProgress(target as FileItem, value as TimedStringSetting)
                return Unit
            }
            14 -> {
                (value as NativePlacement).let {
                    val fragment = target as ResultActivity
                    // The callback is called and then nulled, so it runs at most once even if more
                    // values arrive.
                    fragment.onDownloadDismissed?.invoke()
                    fragment.onDownloadDismissed = null
                }
                return Unit
            }
            15 -> {
                (value as IntegerSetting).let {
                    val fragment = target as HomeTabFragment
                    // A native ad load is started only while `adLoaded` is false. The arguments
                    // are `false` and `true`.
                    if (!fragment.adLoaded) {
                        fragment.loadNativeAd(false, true)
                    }
                }
                return Unit
            }
            16 -> {
                PageListViewModel.applyTitleUpdate(target as PageListViewModel, value as IconLink)
                return Unit
            }
            17 -> {
                (value as LoginRequestEvent).let { (target as DownloadFragment).viewModel.fileName.k(it.fileName) }
                return Unit
            }
            18 -> {
                (value as AdPlacement).let {
                    val activity = target as InitFirstActivity
                    // `adShown` gates the move to the main screen and is reset first, so a second
                    // emission does not open it again.
                    if (activity.adShown) {
                        activity.adShown = false
                        activity.openMainActivity()
                    }
                }
                return Unit
            }
            19 -> {
                (value as AdPlacement).let {
                    val activity = target as RemoveActivity
                    // Same one-shot pattern as kind 18, leading to `showPage2` instead.
                    if (activity.adShown) {
                        activity.adShown = false
                        activity.showPage2()
                    }
                }
                return Unit
            }
            20 -> {
                (target as ValueRelay).accept(value)
                return Unit
            }
            21 -> {
                (value as NativePlacement).let { (target as NewsDetailActivity).exiting = true }
                return Unit
            }
            22 -> {
                NullChecks.checkNull(value)
                (target as NewsCategoryFragment).pendingRefresh = true
                return Unit
            }
            else -> {
                // Every kind above 22 also ends up here.
                PdfListViewModel.onDialogResult(target as PdfListViewModel, value as DialogResult)
                return Unit
            }
        }
    }
}
