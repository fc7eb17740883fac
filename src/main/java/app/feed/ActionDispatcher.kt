/*
 * Runs one stored action per instance: the constructor keeps a target object and a selector
 * number, and invoke casts the target to the type that selector expects and performs that action.
 * Selectors cover opening a movie or news page, leaving a download dialog for another screen,
 * running a task, job, runnable or callable, starting a load-more request, reloading a movie list,
 * deleting a shortcut, loading config, opening a database, reading a PDF path and copying binder
 * values into a view model. A target of the wrong type for its selector fails with a
 * ClassCastException at the cast. Branches that only act return Unit; the rest return what the
 * called method returns.
 */
package app.feed

import android.content.Intent
import app.adapter.MovieItemBinder
import app.adapter.MoviePositionBinder
import app.background.EventReporter as EventLogger
import app.browser.ads.AppScope
import app.browser.ads.MmkvStore as RemoteConfig
import app.browser.ads.NavigationManager as ShortcutManager
import app.browser.ads.UrlUtils as UrlHelper
import app.browser.ads.AppHelper
import app.common.markNewsRead
import app.config.ConfigLoader
import app.data.DataJob
import app.data.DataTask
import androidx.sqlite.SQLiteDriver as DatabaseDriver
import app.dialog.DownloadFragment as DownloadGuideDialog
import app.dialog.ResultFragment
import app.feed.MovieItemViewModel
import app.feed.MovieItemViewModel as MovieItem
import app.feed.NewsEntryItem as NewsItemViewModel
import app.movies.MovieListViewModel
import app.home.EntryViewModel as ShortcutItemViewModel
import app.recycler.loadmore.LoadMoreAdapter
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.util.concurrent.Callable
import kotlinx.coroutines.launch

/**
 * Runs one of several click and callback actions on [target], chosen by [switchId].
 */
class ActionDispatcher(
    val target: Any,
    val switchId: Int,
) : Function0<Any?> {
    /**
     * Selectors 0 to 15 each have a branch; any other value, negatives included, falls to the last
     * branch and expects a MoviePositionBinder.
     */
    override fun invoke(): Any? = when (switchId) {
        0 -> {
            val model = target as MovieItemViewModel
            val activity = model.parent.hostActivity
            // Without a host activity, or without a website link, the click does nothing: no event
            // is logged and no page opens.
            if (activity != null) {
                val link = model.entity.websiteUrl
                if (link != null) {
                    EventLogger.logEvent("HB_movie_list_click", null)
                    // Matches selector 7 except for the from value, which is "tab" here and "list"
                    // there.
                    WebViewActivity.start(
                        activity,
                        UrlHelper.normalize(link),
                        title = model.entity.name,
                        from = "tab",
                        showAddressBar = true,
                        saveHistory = true,
                    )
                }
            }
            Unit
        }
        1 -> {
            val item = target as NewsItemViewModel
            // The read flag is set before the host check, so the item shows as read even when no
            // screen can be opened.
            item.isRead.post(true)
            val scope = AppScope.scope
            // The click is recorded in the app scope and not awaited.
            scope.launch { item.recordClick() }
            val context = item.parent.hostActivity
            if (context != null) {
                // The remote flag picks between the two news screens; when it is absent the
                // default false opens NewsDetailActivity.
                val activityClass = if (RemoteConfig.getBoolean("kilowhfgasg", false)) {
                    NewsMidActivity::class.java
                } else {
                    NewsDetailActivity::class.java
                }
                val intent = Intent(context, activityClass)
                val newsId = item.news.id
                // Marking the news read is launched in the background; the screen starts without
                // waiting for it.
                scope.launch { markNewsRead(newsId) }
                intent.putExtra("ikladijoiajawebkuc", item.news.id)
                intent.putExtra("ikladijoiajawaebkuc", item.news.type)
                context.startActivity(intent)
            }
            Unit
        }
        2 -> {
            val dialog = target as DownloadGuideDialog
            val activity = dialog.activity
            if (activity != null) {
                DownloadActivity.start(activity)
                // The dialog is dismissed only after the download screen starts;
                // dismissAllowingStateLoss does not fail if the activity's state is already saved.
                dialog.dismissAllowingStateLoss()
            }
            Unit
        }
        3 -> {
            val dialog = target as ResultFragment
            val activity = dialog.activity
            if (activity != null) {
                // The result names the downloaded file by its path or link.
                val url = dialog.message
                // A null message leaves the dialog open and opens nothing.
                if (url != null) {
                    AppHelper.openUrl(activity, url, null)
                    dialog.dismissAllowingStateLoss()
                }
            }
            Unit
        }
        4 -> {
            (target as DataTask).execute()
            Unit
        }
        5 -> {
            (target as DataJob).execute()
            Unit
        }
        6 -> {
            val controller = target as LoadMoreAdapter
            val state = controller.loadMoreState
            // Only states 0 and 4 with load-more enabled start a request; switching to 2 before
            // calling the listener makes repeat calls do nothing until the state changes again.
            if ((state == 0 || state == 4) && controller.loadMoreEnabled) {
                controller.setLoadState(2)
                controller.loadMoreListener?.execute()
            }
            Unit
        }
        7 -> {
            val movieItem = target as MovieItem
            val activity = movieItem.parent.hostActivity
            if (activity != null) {
                val entity = movieItem.entity
                val link = entity.websiteUrl
                if (link != null) {
                    EventLogger.logEvent("HB_movie_list_click", null)
                    WebViewActivity.start(
                        activity,
                        UrlHelper.normalize(link),
                        title = entity.name,
                        from = "list",
                        showAddressBar = true,
                        saveHistory = true,
                    )
                }
            }
            Unit
        }
        // Returns whatever reload returns rather than Unit.
        8 -> MovieListViewModel.reload(target as MovieListViewModel)
        9 -> {
            val bean = (target as ShortcutItemViewModel).item
            val datas = ShortcutManager.navigationItems
            datas.size
            val url = bean.url
            // Position of the first shortcut with the same url, or -1
            var index = -1
            var position = 0
            // The loop stops at the first match, so only one entry is removed even when several
            // share the url.
            for (shortcut in datas) {
                if (ShortcutManager.isSameUrl(url, (shortcut as app.data.NavigationEntity).url)) {
                    index = position
                    break
                }
                position++
            }
            // When no shortcut matches, the list is neither changed nor uploaded.
            if (index != -1) {
                EventLogger.logEvent("HB_Shortcut_edit_delete", null)
                datas.removeAt(index)
                // The whole remaining list is uploaded after the removal.
                ShortcutManager.uploadCustomItems(datas)
                datas.size
            }
            Unit
        }
        10 -> {
            (target as Runnable).run()
            Unit
        }
        // Returns the callable's result; any exception from call passes out of invoke.
        11 -> (target as Callable<*>).call()
        12 -> (target as ConfigLoader).load()
        // Opens an in-memory SQLite database through the driver and returns the connection.
        13 -> (target as DatabaseDriver).open(":memory:")
        // Returns the pdfPath extra from the activity's launch intent, or null when it is absent.
        14 -> (target as PdfReaderActivity).intent.getStringExtra("pdfPath")
        15 -> {
            val binder = target as MovieItemBinder
            // Copies the binder's entity into its view model; fields already built from the old
            // entity keep their values.
            binder.viewModel.entity = binder.entity
            Unit
        }
        else -> {
            val binder = target as MoviePositionBinder
            binder.viewModel.position = binder.position
            Unit
        }
    }
}
