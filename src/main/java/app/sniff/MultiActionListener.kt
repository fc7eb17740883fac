/*
 * Acts as one click or result callback whose behaviour is chosen by the integer branch given at
 * construction. The target and payload fields hold the objects that branch works on, and arg
 * carries whatever the caller passes at invoke time. Branches open menus, downloads, files and web
 * pages, toggle player locks, expand media groups, show ads before closing screens, restart the
 * app for a new locale, and route news, back-press and search actions. Branch 19 builds a
 * branch-20 listener of this same class for each history card it binds. Branches 6 and 26 pass
 * back a callee's result, and every other path returns Unit.
 */
package app.sniff

import android.content.Intent
import android.content.Context
import android.os.Process
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.ai.ChatViewModel
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.browser.ads.AppHelper
import app.browser.ads.SearchEngines
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.core2.CallbackAdapter
import app.data.DetailModel
import app.data.MediaItem as FileDataBean
import app.data.ListEntry
import app.data.SearchHistoryBean
import app.data.StreamInfo
import app.dialog.ItemListFragment
import app.dialogs.PromoDialogFragment
import app.download4.CopyrightPresenter
import app.download4.DownloadViewModel
import app.download4.ItemHolder
import app.download4.TabSheetFragment
import app.feed.FeedItemHolder
import app.feed.PageListViewModel
import app.focus.ResultActivity
import app.focus.ShareLinkAction
import app.home.background.ApplyLocaleJob
import app.launcher.ActivityLauncher
import app.launcher.ResultProtocol
import app.media3.MediaListItem
import app.media3.MediaFileAdapter
import app.media3.MediaItemViewHolder
import app.media3.PlaylistBottomSheet
import app.media3.PlaylistViewHolder
import app.model.MenuItem2
import app.model.QualityItem
import app.model.VideoDetail
import app.news.HistoryViewMoreActivity
import app.news.InputDialogFragment
import app.news.NewsActivity2
import app.news.NewsAdapter
import app.news.NewsCategoryFragment
import app.news.NewsPreviewBaseActivity
import app.news.NewsViewModel
import app.report.menu.OptionListFragment
import app.subtitle.SubtitleHelper
import app.ui.binding.HistoryItemBinding
import app.ui.binding.ListRefreshBinding
import app.ui.binding.PlayerItemBinding
import app.ui.binding.ThumbnailRowBinding
import app.util2.AppUtils
import app.web.DownloadGuideHelper
import app.widget.ResultController
import androidx.activity.OnBackPressedCallback as BackPressCallback
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView
import app.coroutines.Coroutines
import browse.BrowsePhotoState
import files.FileCategory
import movie.model.MovieSummary
import navigation.ViewFinder
import search.SearchViewModel
import theme.ThemeEntry
import app.tabs.TabManager
import app.util.ViewUtils
import java.io.File

// Shared callback for many screens; [branch] selects which action runs.
class MultiActionListener(
    val branch: Int,
    val target: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {
    /**
     * Nothing is checked before casting. target, payload and arg are cast to whatever the chosen
     * branch expects, so a listener built with the wrong pairing throws ClassCastException only
     * when it is invoked, not when it is constructed.
     */
    override fun invoke(arg: Any?): Any? {
        val branch = this.branch
        val target = this.target
        val payload = this.payload
        // Values 0 to 26 have their own cases. Any other value, negative ones included, falls to
        // the final else case, which treats target as a SearchViewModel.
        when (branch) {
            0 -> {
                EventReporter.trackEvent("HB_movie_detail_subtitle", null)
                val nativeVideoPlayerView = target as NativeVideoPlayerView
                val context = nativeVideoPlayerView.context
                // The player view's context must be a FragmentActivity, because the dialog is
                // shown through its supportFragmentManager.
                val activity = context as FragmentActivity
                val string = AppUtils.context.getString(R.string.key_movie_detail_subtitle)
                val subtitleIndex = nativeVideoPlayerView.subtitleIndex
                // The dialog's callback forwards each (item, index) pick unchanged to an
                // ItemSelectLambda built from the player view and 1. The player's current
                // subtitleIndex is passed to the dialog along with the title and the option list.
                val sessionState =
                    ItemSelectLambda(nativeVideoPlayerView, 1)
                @Suppress("UNCHECKED_CAST")
                val list = payload as ArrayList<MenuItem2>
                val fragment: BaseDialogFragment<*, *> = OptionListFragment(string, list, subtitleIndex) { item, index -> sessionState(item, index) }
                val supportFragmentManager = activity.supportFragmentManager
                fragment.showSafely(supportFragmentManager)
            }
            1 -> {
                EventReporter.trackEvent("HB_movie_detail_download", null)
                val playerView = target as NativeVideoPlayerView
                // playLink is read before the null check on videoData, so it can be null and is
                // handed to the job as is.
                val playLink = playerView.videoData?.playLink
                val videoData = playerView.videoData
                // The download starts only when videoData, its qualityList, the entry at
                // clarityIndex and that entry's url are all non-null. Any null along the way makes
                // this branch do nothing, with no message.
                if (videoData != null) {
                    val qualityList = videoData.qualityList
                    if (qualityList != null) {
                        // clarityIndex picks which quality's url is downloaded. For example, index
                        // 1 in a list of three qualities downloads the second one.
                        val quality = qualityList.get(playerView.clarityIndex) as QualityItem?
                        if (quality != null) {
                            val url = quality.url
                            if (url != null) {
                                val title = playerView.videoData?.pageTitle
                                // The file name is taken from the url and then sanitized, while
                                // the page title travels to the job separately.
                                val fileName = UrlUtils.sanitizeFileName(UrlUtils.fileNameFromUrl(url))
                                // The job is launched in ToastHelper.appScope rather than in a
                                // lifecycle scope of the player or the activity.
                                val scope = ToastHelper.appScope
                                // payload must be the FragmentActivity for the job; the player's
                                // own context is not used in this branch.
                                val activity = payload as FragmentActivity
                                val sniffJob = VideoSniffCoroutine(
                                    title,
                                    url,
                                    fileName,
                                    playerView,
                                    playLink,
                                    activity,
                                    null,
                                )
                                Coroutines.launch(scope, null, null, sniffJob, 3)
                            }
                        }
                    }
                }
            }
            2 -> {
                val view = target as NativeVideoPlayerView
                val activity = view.context as FragmentActivity
                val movie = payload as MovieSummary
                val websiteUrl = movie.websiteUrl
                val url: String?
                if (websiteUrl != null && websiteUrl.length != 0) {
                    url = movie.websiteUrl
                } else {
                    // The recommend event is tracked only on the search fallback, not when a
                    // website url exists.
                    EventReporter.trackEvent("HB_movie_detail_recommend", null)
                    val name = movie.name
                    url = if (name != null) SearchEngines.buildBingSearchUrl(name) else null
                }
                // When the player sits inside WebViewActivity, TabManager is prepared and
                // openTab(6, null) is called before the web view is opened.
                if (activity is WebViewActivity) {
                    TabManager.prepare()
                    TabManager.openTab(6, null)
                }
                SubtitleHelper.openWebViewActivity(
                    activity,
                    url,
                    0,
                    movie.movieId,
                    "detail",
                    true
                )
            }
            3 -> {
                // arg must be a FileCategory, and its ordinal indexes AppHelper.mimeTypes. For
                // example, ordinal 2 opens state.path with mimeTypes[2].
                val type = arg as FileCategory
                val ordinal = type.ordinal
                val mimeTypes = AppHelper.mimeTypes
                val context = target as Context
                val state = payload as BrowsePhotoState
                // Only ordinals 0 to 4 are handled, so a category with a higher ordinal opens
                // nothing. The five cases differ only in the index used.
                when (ordinal) {
                    0 -> {
                        val path = state.path
                        val file = File(path)
                        AppHelper.openFileWithIntent(context, mimeTypes[0], file)
                    }
                    1 -> {
                        val path = state.path
                        val file = File(path)
                        AppHelper.openFileWithIntent(context, mimeTypes[1], file)
                    }
                    2 -> {
                        val path = state.path
                        val file = File(path)
                        AppHelper.openFileWithIntent(context, mimeTypes[2], file)
                    }
                    3 -> {
                        val path = state.path
                        val file = File(path)
                        AppHelper.openFileWithIntent(context, mimeTypes[3], file)
                    }
                    4 -> {
                        val path = state.path
                        val file = File(path)
                        AppHelper.openFileWithIntent(context, mimeTypes[4], file)
                    }
                }
            }
            4 -> {
                // arg reports the outcome. target is the success callback, called with true, and
                // payload is the failure callback, which takes no arguments.
                val found = arg as Boolean
                if (found) {
                    // A callback runs only while AppHelper.requestCount is 0. Every answer then
                    // increments the count, so once it reaches 1, both outcomes are ignored.
                    if (AppHelper.requestCount == 0) {
                        (target as (Boolean) -> Unit).invoke(true)
                    }
                    AppHelper.requestCount++
                } else {
                    if (AppHelper.requestCount == 0) {
                        (payload as () -> Unit).invoke()
                    }
                    AppHelper.requestCount++
                }
            }
            5 -> {
                // The payload string is opened as a url in the web view, using the helper's
                // activity as the context.
                val downloadGuideHelper = target as DownloadGuideHelper
                SubtitleHelper.openWebViewActivity(
                    downloadGuideHelper.activity,
                    (payload as String)
                )
            }
            6 -> {
                val str = arg as String
                val chatViewModel = payload as ChatViewModel
                // Returns whatever ChatViewModel.applyText gives for the typed text, so the caller
                // sees that value instead of Unit.
                return ChatViewModel.applyText(target as BaseActivity<*, *>, chatViewModel, str)
            }
            7 -> {
                val promoDialogFragment = target as PromoDialogFragment
                // requireActivity throws if the dialog is no longer attached, so this must run
                // while the fragment is added.
                val activity = promoDialogFragment.requireActivity()
                val videoDetail = payload as VideoDetail
                SubtitleHelper.openWebViewActivity(activity, videoDetail.token)
                // The dialog is dismissed after the page is opened; allowing state loss lets
                // dismissal go ahead even after the activity has saved its state.
                promoDialogFragment.dismissAllowingStateLoss()
            }
            8 -> {
                EventReporter.trackEventWithArg(
                    "HB_Browser_download_detector_click",
                    "casual"
                )
                EventReporter.trackEventWithArg(
                    "HB_Browser_download_detector_click",
                    "multi"
                )
                val itemHolder = target as ItemHolder
                val source = itemHolder.source
                val activity: FragmentActivity?
                if (source != null) {
                    val tabSheetFragment = source.receiver as TabSheetFragment
                    activity = tabSheetFragment.activity
                } else {
                    activity = null
                }
                if (activity != null) {
                    val scope = ToastHelper.appScope
                    val downloadViewModel = payload as DownloadViewModel
                    // The presenter receives the download view model and the activity and runs in
                    // the same appScope used for downloads.
                    val presenter = CopyrightPresenter(downloadViewModel, activity, null)
                    Coroutines.launch(scope, null, null, presenter, 3)
                }
            }
            9 -> {
                val downloadGuideActivity = target as DownloadGuideActivity
                // The ad and the back navigation are both skipped when the activity is finishing
                // or destroyed.
                if (!downloadGuideActivity.isFinishingOrDestroyed()) {
                    AdManager.showInterstitialAd(
                        downloadGuideActivity,
                        "HB_Ad_Download_How_Back"
                    )
                    (payload as BackPressCallback).isEnabled = false
                    downloadGuideActivity.onBackPressed()
                }
            }
            10 -> {
                val browseAudioActivity = target as BrowseAudioActivity
                val playerBinding = browseAudioActivity.binding
                // isLock is the state before the toggle, and setLock is its negation, which
                // becomes the new state.
                val isLock = (playerBinding!! as PlayerItemBinding).gesturePlayer.isLocked
                val setLock = !isLock
                val iconRes: Int
                // The icon shows the state being entered: going from unlocked to locked shows
                // player_lock_icon, and the reverse shows player_unlock_icon.
                if (!isLock) {
                    iconRes = R.drawable.player_lock_icon
                } else {
                    iconRes = R.drawable.player_unlock_icon
                }
                val thumbnailRowBinding = payload as ThumbnailRowBinding
                thumbnailRowBinding.icon2.setImageResource(iconRes)
                val lockBinding = browseAudioActivity.binding
                (lockBinding!! as PlayerItemBinding).gesturePlayer.setLock(setLock)
                val actionBinding = browseAudioActivity.binding
                (actionBinding!! as PlayerItemBinding).llAction.setVisibility(if (isLock) 0 else 8)
                val exoPosition = thumbnailRowBinding.subtitle
                val positionVisibility: Int
                if (isLock) {
                    positionVisibility = 0
                } else {
                    positionVisibility = 8
                }
                exoPosition.setVisibility(positionVisibility)
                val exoDuration = thumbnailRowBinding.title
                val durationVisibility: Int
                if (isLock) {
                    durationVisibility = 0
                } else {
                    durationVisibility = 8
                }
                exoDuration.setVisibility(durationVisibility)
                thumbnailRowBinding.timeBar.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.action2.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.action1.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.icon1.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.icon2.setVisibility(if (isLock) 0 else 8)
            }
            11 -> {
                // Same lock toggle as branch 10, but for BrowseVideoActivity; the two branches
                // repeat the same steps.
                val browseVideoActivity = target as BrowseVideoActivity
                val playerBinding = browseVideoActivity.binding
                val isLock = (playerBinding!! as PlayerItemBinding).gesturePlayer.isLocked
                val setLock = !isLock
                val iconRes: Int
                if (!isLock) {
                    iconRes = R.drawable.player_lock_icon
                } else {
                    iconRes = R.drawable.player_unlock_icon
                }
                val thumbnailRowBinding = payload as ThumbnailRowBinding
                thumbnailRowBinding.icon2.setImageResource(iconRes)
                val lockBinding = browseVideoActivity.binding
                (lockBinding!! as PlayerItemBinding).gesturePlayer.setLock(setLock)
                val actionBinding = browseVideoActivity.binding
                (actionBinding!! as PlayerItemBinding).llAction.setVisibility(if (isLock) 0 else 8)
                val exoPosition = thumbnailRowBinding.subtitle
                val positionVisibility: Int
                if (isLock) {
                    positionVisibility = 0
                } else {
                    positionVisibility = 8
                }
                exoPosition.setVisibility(positionVisibility)
                val exoDuration = thumbnailRowBinding.title
                val durationVisibility: Int
                if (isLock) {
                    durationVisibility = 0
                } else {
                    durationVisibility = 8
                }
                exoDuration.setVisibility(durationVisibility)
                thumbnailRowBinding.timeBar.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.action2.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.action1.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.icon1.setVisibility(if (isLock) 0 else 8)
                thumbnailRowBinding.icon2.setVisibility(if (isLock) 0 else 8)
            }
            12 -> {
                val adapter = target as MediaFileAdapter
                // The adapter holds a flat list in which MediaListItem rows are group headers. The
                // rows after each header, up to the next header, are that group's children.
                val items = adapter.items
                val holder = payload as MediaItemViewHolder
                val item = items.get(holder.layoutPosition)
                val header = item as MediaListItem
                // selected marks an expanded group. A collapsed group keeps its children in
                // header.tags instead of in the adapter list.
                val selected = header.selected
                val list = adapter.items
                @Suppress("UNCHECKED_CAST")
                val tags = header.tags as ArrayList<ListEntry>
                // Collapsing example: a header at position 2 with children at 3 and 4 and the next
                // header at 5 moves rows 3 and 4 into tags and removes them from the list.
                if (selected) {
                    header.selected = false
                    var index = holder.layoutPosition + 1
                    val removed = ArrayList<Any?>()
                    // The scan stops at the next header or at the end of the list, so the last
                    // group collapses through the final row.
                    while (index < list.size && list.get(index) !is MediaListItem) {
                        val child = list.get(index)
                        // Every non-MediaListItem row in a group must be a FileDataBean, or this cast
                        // throws partway through, after some children have already been copied
                        // into tags.
                        tags.add(child as FileDataBean)
                        removed.add(list.get(index))
                        ++index
                    }
                    // Rows are removed only after the scan, so index stays valid while the loop
                    // walks the list.
                    list.removeAll(removed)
                    // The whole list is redrawn because both collapsing and expanding shift the
                    // positions of every later row.
                    adapter.notifyDataSetChanged()
                } else {
                    header.selected = true
                    // Expanding reinserts the stored children right after the header in stored
                    // order, then empties tags, so each child lives in only one place at a time.
                    list.addAll(holder.layoutPosition + 1, tags)
                    tags.clear()
                    adapter.notifyDataSetChanged()
                }
            }
            13 -> {
                val playlistBottomSheet = target as PlaylistBottomSheet
                val adapter = playlistBottomSheet.adapter
                val playlistViewHolder = payload as PlaylistViewHolder
                val entries = adapter.items
                // getOrNull gives null for a position outside the list, which leads to no path and
                // just a dismissal.
                val entry = entries.getOrNull(playlistViewHolder.absoluteAdapterPosition) as ListEntry?
                val path = if (entry is StreamInfo) {
                    val streamInfo = entry
                    val localPath = entry.fallbackText
                    if (File(localPath).exists()) {
                        streamInfo.fallbackText
                    } else {
                        streamInfo.sourceId
                    }
                } else if (entry is FileDataBean) {
                    entry.path
                } else {
                    null
                }
                // onItemSelected receives the selected tab and the path only when the path is
                // non-empty and the callback is set.
                if (path != null && path.length != 0) {
                    val onItemSelected = playlistBottomSheet.onItemSelected
                    if (onItemSelected != null) {
                        onItemSelected.invoke(playlistBottomSheet.selectedTab, path)
                    }
                }
                // The sheet is dismissed on every path, whether or not a path was delivered.
                playlistBottomSheet.dismissAllowingStateLoss()
            }
            14 -> {
                val resultActivity = target as ResultActivity
                if (!resultActivity.isFinishingOrDestroyed()) {
                    // The dismiss action is stored on the activity before the ad is requested,
                    // with CallbackAdapter(resultActivity, 2) passed to the ad call. Nothing
                    // happens while the activity is finishing or destroyed.
                    resultActivity.dismissAction = payload as () -> Unit
                    AdManager.showInterstitialAd(
                        resultActivity,
                        "HB_Ad_QR_Btn_Insert",
                        CallbackAdapter(resultActivity, 2)
                    )
                }
            }
            15 -> {
                val result = target as ResultActivity
                val url = payload as String
                // A ShareLinkAction built from the url and the activity is handed to showAdThen.
                result.showAdThen(
                    ShareLinkAction(url, result),
                )
            }
            16 -> {
                val language = arg as ThemeEntry
                // The locale job is launched in the fragment's lifecycleScope right before every
                // activity is finished and the process is killed.
                val scope = (target as ItemListFragment).lifecycleScope
                val meActivity = payload as MeActivity
                val applyLocaleJob = ApplyLocaleJob(meActivity, language)
                Coroutines.launch(scope, null, null, applyLocaleJob, 3)
                // The order is: finish all activities, start the launch intent with CLEAR_TOP,
                // then kill this process, so the app comes back as a fresh start.
                AppUtils.finishAllActivities()
                // getLaunchIntentForPackage may return null, in which case the flag step is
                // skipped.
                val launchIntent = meActivity.packageManager.getLaunchIntentForPackage(meActivity.packageName)
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                meActivity.startActivity(launchIntent)
                Process.killProcess(Process.myPid())
            }
            17 -> {
                val pageListViewModel = target as PageListViewModel
                // reload is an optional function on itemList. When it is unset, nothing reloads,
                // but the list still scrolls to the top.
                val reload = pageListViewModel.itemList.reload
                if (reload != null) {
                    reload.invoke()
                }
                val binding = (payload as FeedItemHolder).binding
                (binding as ListRefreshBinding).recyclerList.smoothScrollToPosition(0)
            }
            18 -> {
                val newsDetailActivity = target as NewsDetailActivity
                // The ad and finish() run only when the activity is neither destroyed nor
                // finishing. payload is the ad placement string, and the activity's fromPush flag
                // is passed along.
                if (!newsDetailActivity.isDestroyed) {
                    if (!newsDetailActivity.isFinishing) {
                        AdManager.showInterstitialAd(
                            newsDetailActivity,
                            (payload as String),
                            fromPush = newsDetailActivity.fromPush,
                        )
                        newsDetailActivity.finish()
                    }
                }
            }
            19 -> {
                // arg may be null. A null detail hides the card with GONE, so it takes no space.
                val detail = arg as DetailModel?
                val itemBinding = target as HistoryItemBinding
                val root = itemBinding.root
                if (detail != null) {
                    itemBinding.tvTitle.setText(detail.title)
                    val newsCategoryFragment = payload as NewsCategoryFragment
                    val newsViewModel = newsCategoryFragment.viewModel as NewsViewModel
                    // The date text comes from the fragment's NewsViewModel. Glide loads the cover
                    // with a placeholder drawable in place until the image arrives.
                    val date = newsViewModel.formatDate(detail.date)
                    itemBinding.tvDate.setText(date)
                    val cover = itemBinding.ivCover
                    Glide.with(cover)
                        .load(detail.imageUrl)
                        .placeholder(R.drawable.home_ic_mine_placeholder_24dp_white)
                        .into(cover)
                    // Each bind installs a new branch-20 listener carrying this detail, so a click
                    // opens the item currently bound to the card.
                    ViewUtils.setClickListener(root, MultiActionListener(20, newsCategoryFragment, detail))
                    root.setVisibility(View.VISIBLE)
                } else {
                    root.setVisibility(View.GONE)
                }
            }
            20 -> {
                val newsCategoryFragment = target as NewsCategoryFragment
                val activity = newsCategoryFragment.requireActivity()
                val id = (payload as DetailModel).id
                ViewFinder.startTodayHistoryDetail(activity, id)
            }
            21 -> {
                val detail = arg as DetailModel?
                val newsPreviewBaseActivity = target as NewsPreviewBaseActivity
                // detail is passed as received, possibly null, together with the payload adapter
                // and true.
                newsPreviewBaseActivity.openNewsItem(payload as NewsAdapter, detail, true)
            }
            22 -> {
                // payload is the clicked view, and its id picks the action.
                val id = (payload as View).id
                val inputDialogFragment = target as InputDialogFragment
                // The clear-search and clear buttons only dismiss. The view-all button dismisses
                // and shows the tab_no_history toast. Any other id does nothing.
                if (id != R.id.clear_search && id != R.id.clear_button) {
                    if (id == R.id.history_view_all_button) {
                        inputDialogFragment.hideKeyboardAndDismiss()
                        ToastHelper.toastRes(R.string.tab_no_history)
                    }
                } else {
                    inputDialogFragment.hideKeyboardAndDismiss()
                }
            }
            23 -> {
                val id = (payload as DetailModel).id
                val newsActivity = target as NewsActivity2
                // The detail screen is started first, then NewsActivity2 finishes, so back
                // navigation does not return to it.
                ViewFinder.startTodayHistoryDetail(newsActivity, id)
                newsActivity.finish()
            }
            24 -> {
                val id = (payload as DetailModel).id
                val historyViewMoreActivity = target as HistoryViewMoreActivity
                // Unlike branch 23, HistoryViewMoreActivity stays open under the detail screen.
                ViewFinder.startTodayHistoryDetail(historyViewMoreActivity, id)
            }
            25 -> {
                // arg is an optional callback and is stored as the controller's action even when
                // null, which clears any earlier action.
                val callback = arg as (() -> Unit)?
                val launcher = target as ActivityLauncher
                (launcher.controller.value as ResultController).action = callback
                val controller = launcher.controller
                (controller.value as ResultController).setEnabled(
                    (payload as ResultProtocol).controllerState().value != false
                )
                // A non-null callback registers the controller with the activity's back
                // dispatcher, bound to that activity's lifecycle. A null callback cancels every
                // entry in the controller's cancellables.
                if (callback != null) {
                    val activity = launcher.activity
                    activity.onBackPressedDispatcher.addCallback(activity, controller.value as ResultController)
                } else {
                    for (cancellable in (controller.value as ResultController).cancellables) {
                        cancellable.cancel()
                    }
                }
            }
            26 -> {
                val keyword = payload as String
                val view = arg as View
                // Returns onItemClicked's result for the payload keyword and the clicked view.
                return SearchViewModel.onItemClicked(target as SearchViewModel, keyword, view)
            }
            else -> {
                // Every unlisted branch lands here and passes the history entry's data to
                // secondAction when it is set.
                val onHistoryClick = (target as SearchViewModel).callbacks.secondAction
                if (onHistoryClick != null) {
                    onHistoryClick.invoke((payload as SearchHistoryBean).data)
                }
            }
        }
        // Reached by every branch except 6 and 26, which return earlier.
        return Unit
    }
}
