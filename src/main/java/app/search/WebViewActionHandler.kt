/*
 * Routes one callback type to many screen actions: the kind given at construction picks a branch,
 * and that branch casts its argument to the type it expects, so a wrong type throws
 * ClassCastException. Most branches act on the activity's view binding or on its view model cast
 * to BingSearchViewModel, and return Unit; kind 0 returns whatever onResultReceived gives. Kind 2
 * builds a kind 6 instance as the storage permission callback, so a download tap flows from branch
 * 2 to branch 6. Any kind not matched, including negative ones, falls to the loading-state branch.
 */
package app.search

import com.tools.web.hi.browser.R
import movie.model.MovieSummary as VideoHost
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import app.action.SheetAction
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.media.DownloadRegistry
import app.detect.ResourceComparator
import app.dialogs.InfoBottomSheetFragment
import app.dispatch.AdAnalyticsLogger
import app.download4.TabSheetFragment
import app.home.background.MeFragment
import app.db.DbExecutor
import app.model.PageState
import app.model.RecaptchaData
import app.model.SearchResponse
import app.translate.InitTask
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.launch

class WebViewActionHandler(private val activity: WebViewActivity, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the type; the Boolean itself is not used.
                value as Boolean
                return WebViewActivity.onResultReceived(activity)
            }

            1 -> {
                // Value 1 hides the keyboard and drops focus from the search box, 2 only hides the
                // keyboard, and null or any other number does nothing.
                value as Int?
                if (value != null && value == 1) {
                    AdAnalyticsLogger.hideKeyboard(activity.window)
                    activity.webBinding.searchInput.clearFocus()
                } else if (value != null && value == 2) {
                    AdAnalyticsLogger.hideKeyboard(activity.window)
                }
                return Unit
            }

            2 -> {
                value as View
                // Three outcomes are checked in order: typed input shows an info sheet, zero
                // related items shows the no-video popup, and otherwise storage permission is
                // requested before the kind 6 branch runs.
                val vm = activity.viewModel as BingSearchViewModel
                if ((vm.inputText.d() as CharSequence).isNotEmpty()) {
                    val keyword = vm.inputText.d() as String
                    val infoSheet = InfoBottomSheetFragment()

                    // The keyword is passed as the format argument of the resource string.
                    val fullText =
                        activity.getString(2131952310, keyword)
                    val spannable = SpannableString(fullText)

                    // The keyword is shown in bold inside the message
                    val start = fullText.indexOf(keyword)
                    // If the formatted text lacks the keyword verbatim, indexOf gives -1 and the
                    // text stays plain instead of getting an invalid span range.
                    if (start != -1) {
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + keyword.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    infoSheet.title = activity.getString(2131952283)
                    infoSheet.body = spannable
                    activity.getString(2131952137)
                    infoSheet.confirmText = activity.getString(2131952137)
                    infoSheet.callback = InitTask(23)
                    infoSheet.showSafely(activity.supportFragmentManager)
                } else if ((vm.relatedItemsState.d() as Number).toInt() == 0) {
                    EventReporter.trackEvent("HB_novideo_popup_show", null)
                    MeFragment().showSafely(activity.supportFragmentManager)
                } else {
                    AppHelper.requestStoragePermission(
                        activity,
                        WebViewActionHandler(activity, 6),
                        InitTask(24)
                    )
                }
                return Unit
            }

            3 -> {
                value as String
                if (value.isNotEmpty()) {
                    // Empty strings are ignored so no empty query is loaded.
                    activity.loadInput(value)
                }
                return Unit
            }

            4 -> {
                value as Boolean
                if (!value) {
                    // Leaving search mode (false) pauses the player; with no view holder the safe
                    // call skips it.
                    activity.webBinding.videoPlayer.videoPlayViewHolder?.pausePlayback(false)
                }

                // While searching, isSearching is true and both system bars are set non-light;
                // otherwise isSearching follows night mode, so in day mode isNight is false,
                // isSearching becomes false and both bars are set light.
                if (value) {
                    (activity.viewModel as BingSearchViewModel).isSearching.k(value)
                    activity.setLightNavigationBar(!value)
                    activity.setLightStatusBar(!value)
                } else {
                    val isNight = (BaseApplication.instance.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    (activity.viewModel as BingSearchViewModel).isSearching.k(isNight)
                    activity.setLightNavigationBar(!isNight)
                    activity.setLightStatusBar(!isNight)
                }
                return Unit
            }

            5 -> {
                value as List<*>?
                if (value != null) {
                    activity.webBinding.videoPlayer.setHotData(value as List<VideoHost>)
                }
                return Unit
            }

            6 -> {
                value as Boolean
                // The registry is copied under its lock, then sorted with ResourceComparator(1)
                // and cut to at most ten entries, so later changes to the registry don't affect
                // this list.
                val tabs = synchronized(DownloadRegistry.lock) {
                    val arrayList = ArrayList(DownloadRegistry.detected.values)
                    ArrayList(arrayList.sortedWith(ResourceComparator(1)).take(10))
                }

                val isSingle = tabs.size == 1
                val str = if (isSingle) "single" else "multi"
                EventReporter.trackEventWithArg("HB_Browser_download_detector", str)

                // Exactly one resource is resolved directly in the app scope; zero or several open
                // the tab sheet, which receives an empty list when there are none.
                if (tabs.size == 1) {
                    ToastHelper.appScope.launch(block = ResolveUrlCoroutine(tabs, activity))
                } else {
                    val tabSheet = TabSheetFragment()
                    val action = SheetAction(11)
                    tabSheet.pendingTabs.clear()
                    tabSheet.pendingTabs.addAll(tabs)
                    tabSheet.showSafely(activity.supportFragmentManager)
                }

                return Unit
            }

            7 -> {
                value as SearchResponse
                (activity.viewModel as BingSearchViewModel).handleSearchResponse(value)
                return Unit
            }

            8 -> {
                value as PageState
                (activity.viewModel as BingSearchViewModel).handleStatusResponse(value)
                return Unit
            }

            9 -> {
                value as RecaptchaData
                value.appears
                (activity.viewModel as BingSearchViewModel).applyRecaptchaData(value)
                return Unit
            }

            10 -> {
                value as Boolean
                if (value) {
                    val vm = activity.viewModel as BingSearchViewModel
                    // Only a true value can show the countdown layout; false leaves its visibility
                    // unchanged.
                    if (!(vm.isBlocked.d() as Boolean)) {
                        // The countdown appears only when the page is not blocked.
                        activity.webBinding.videoPlayer.binding.actionLayout.visibility = View.VISIBLE
                    }
                }
                return Unit
            }

            11 -> {
                value as Boolean
                // On true the player pauses, its pending hide task is cancelled and its controller
                // hidden, the countdown layout is removed and the root shown; the more button is
                // shown only in landscape, and false changes nothing.
                if (value) {
                    val binding = activity.webBinding
                    binding.videoPlayer.videoPlayViewHolder?.pausePlayback(false)
                    binding.videoPlayer.removeCallbacks(binding.videoPlayer.hideTask)
                    binding.videoPlayer.videoPlayViewHolder?.playerView?.hideController()
                    binding.videoPlayer.binding.actionLayout.visibility = View.GONE
                    binding.videoPlayer.binding.constraintRoot.visibility = View.VISIBLE
                    if (binding.videoPlayer.landscape) {
                        binding.videoPlayer.binding.moreButton.visibility = View.VISIBLE
                    }
                }
                return Unit
            }

            12 -> {
                value as Long
                val binding = activity.webBinding
                // Milliseconds become whole seconds by integer division, so 4999 shows as 4 and
                // 999 as 0.
                binding.videoPlayer.binding.countdownText.text =
                    binding.videoPlayer.context.getString(
                        R.string.player_ad_countdown,
                        ((value / 1000).toString())
                    )
                return Unit
            }

            else -> {
                value as Boolean
                // Emits the Boolean into the view model's showLoading state through DbExecutor.
                DbExecutor.emit((activity.viewModel as BingSearchViewModel).showLoading, value)
                return Unit
            }
        }
    }
}
