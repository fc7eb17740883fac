/*
 * Implements one callback class whose behaviour is picked by kind, with each instance bound to a
 * single NewsPreviewBaseActivity. invoke casts param to whatever its kind expects. The kinds cover
 * scrolling to the top, back handling, showing a fragment, filling the adapter from detail and
 * feed results, the notification permission request, a feedback mail and, by default, reacting to
 * visible-range changes. The callbacks read and write host state they share with each other:
 * currentPage, scrollDistance, loadingMore, feedRequested and the adapter's item list.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.feedback.LazyProvider
import app.ui.binding.BaseMainBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeActionHandler(
    private val kind: Int,
    private val host: NewsPreviewBaseActivity,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            // currentPage is only written by the default branch. Past page 3, the list first jumps
            // to position 3 so that the smooth scroll to 0 stays short.
            0 -> if (host.currentPage < 3) {
                (host.binding as BaseMainBinding).recyclerView?.scrollToPosition(0)
            } else {
                (host.binding as BaseMainBinding).recyclerView?.scrollToPosition(3)
                (host.binding as BaseMainBinding).recyclerView?.smoothScrollToPosition(0)
            }

            1 -> host.handleBackAction(false)
            2 -> host.handleBackAction(true)
            3 ->
                host.lazyViewModelFactory.value
                    .showSafely(host.supportFragmentManager)

            // A null detail only stops the refresh spinner; otherwise the detail is appended as a
            // view-type-0 row.
            4 -> {
                val model = param as DetailModel?
                (host.binding as BaseMainBinding).refreshLayout.isRefreshing = false
                if (model != null) {
                    host.adapter.addItem(NewsItem(viewType = 0, data = model))
                }
            }

            // Writes the same detail into the first two slots, as type 0 and type 1, replacing
            // rows instead of appending. For example, an empty list becomes [e1, e2], one item
            // becomes [e1, e2], and [a, b, c] becomes [e1, e2, c].
            5 -> {
                val model = param as DetailModel?
                (host.binding as BaseMainBinding).refreshLayout.isRefreshing = false
                if (model != null) {
                    val entity1 = NewsItem(viewType = 0, data = model)
                    val entity2 = NewsItem(viewType = 1, data = model)
                    val copy = host.adapter.items.toMutableList()
                    if (copy.isNotEmpty()) {
                        copy[0] = entity1
                        if (copy.size > 1) {
                            copy[1] = entity2
                        } else {
                            copy.add(entity2)
                        }
                    } else {
                        copy.add(entity1)
                        copy.add(entity2)
                    }
                    host.adapter.submitList(copy)
                    var nativeIndex = -1
                    // The ad row's position is taken from itemCount right after submitList and
                    // stored in scrollDistance, which the default branch uses to space later ad
                    // rows.
                    if (AdManager.canShowNativeToday()) {
                        nativeIndex = host.adapter.itemCount
                        host.scrollDistance = nativeIndex
                        host.adapter.addItem(NewsItem(true))
                    }
                    val notify1 = MmkvStore.getLong("kuwasdhefukucfvfssaz", -1L)
                    // The type-14 check runs when the stored time falls within the past day or
                    // checkNotifyPermission(true) is true; otherwise a type-13 row is added.
                    if (notify1 >= 0 && System.currentTimeMillis() - notify1 <= TimeUnit.DAYS.toMillis(1) ||
                        AppHelper.checkNotifyPermission(true)
                    ) {
                        val ghost = MmkvStore.getLong("kuwasdhhefuhkucfvffssaz", -1L)
                        // A type-14 row is added only when the second stored time is missing or
                        // older than one day and the stored flag is false.
                        if ((ghost < 0 ||
                                System.currentTimeMillis() - ghost > TimeUnit.DAYS.toMillis(1)) &&
                            !MmkvStore.getBoolean("kuwhefukucvfssaz", false)
                        ) {
                            host.adapter.addItem(NewsItem(viewType = 14))
                        }
                    } else {
                        host.adapter.addItem(NewsItem(viewType = 13))
                    }
                    // nativeIndex stays -1 when no ad row was added. After 200 ms, video starts
                    // only if that index is still inside the list.
                    host.lifecycleScope.launch {
                        delay(200)
                        if (nativeIndex >= 0 && nativeIndex < host.adapter.itemCount) {
                            host.adapter?.let { current ->
                                val view = current.recyclerView ?: return@let
                                host.adapter?.playVideoAt(nativeIndex, view)
                            }
                        }
                    }
                    (host.viewModel as NewsViewModel).loadNews(null, false)
                }
            }

            // true finishes the activity; false only stops the spinner.
            6 -> {
                val ok = param as Boolean
                (host.binding as BaseMainBinding).refreshLayout.isRefreshing = false
                if (ok) {
                    host.finish()
                }
            }

            7 -> {
                val items = param as List<NewsItem>
                // The first delivery after loadingMore is set clears the flag. Later deliveries take
                // the else branch, which also resets feedRequested.
                if (host.loadingMore) {
                    (host.binding as BaseMainBinding).refreshLayout.isRefreshing = false
                    host.loadingMore = false
                    // An empty page during an active search starts another search load; without a
                    // query, an end marker is added instead.
                    if (items.isEmpty()) {
                        if (!(host.viewModel as NewsViewModel).query.isNullOrEmpty()) {
                            host.loadNews(fromSearch = true)
                        } else {
                            // view type 9 marks the end of the list
                            host.adapter.addItem(NewsItem(viewType = 9))
                        }
                    } else {
                        val prevSize = items.size
                        host.adapter.addAll(items)
                        // A short page of 3 or fewer items during a search pulls another page; for
                        // example, 2 items trigger loadNews(fromSearch = true).
                        if (prevSize <= 3 && !(host.viewModel as NewsViewModel).query.isNullOrEmpty()) {
                            host.loadNews(fromSearch = true)
                        }
                    }
                } else {
                    val count = items.size
                    if (items.isEmpty()) {
                        if (!(host.viewModel as NewsViewModel).query.isNullOrEmpty()) {
                            // In this path, canRetry limits how many times an empty search page
                            // triggers another load.
                            if ((host.viewModel as NewsViewModel).canRetry()) {
                                host.loadNews(fromSearch = true)
                            }
                        } else {
                            val lastView = host.adapter.items.last().viewType
                            // Checking the last row keeps repeated empty deliveries from stacking
                            // several end markers.
                            if (lastView != 9) {
                                host.adapter.addItem(NewsItem(viewType = 9))
                            }
                        }
                    } else {
                        host.adapter.addAll(items)
                    }
                    host.feedRequested = false
                }
            }

            8 -> {
                // The Int from param is handed to ReloadAction, which runs as onAction.
                val action = param as Int
                AppHelper.requestNotificationPermission(
                    activity = host,
                    onAction = ReloadAction(host, action),
                    onGranted = LazyProvider(18),
                )
            }

            9 -> {
                val detail = param as DetailModel?
                val copy =
                    "[Suggestion] to ${host.getString(R.string.app_copywriting)}"
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:support@feedback.example")
                intent.putExtra(Intent.EXTRA_SUBJECT, copy)
                intent.putExtra(Intent.EXTRA_TEXT, "")
                val pm: PackageManager = host.packageManager
                // getPackageInfo throws NameNotFoundException when the named package is missing,
                // and that sends control to the chooser fallback. Either path shows a toast when
                // no activity can take the intent.
                try {
                    pm.getPackageInfo("com.google.android.gm", 0)
                    intent.setPackage("com.google.android.gm")
                    try {
                        host.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ToastHelper.toastRes(R.string.ad_mail_client_required)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    try {
                        host.startActivity(
                            Intent.createChooser(
                                intent,
                                host.getString(R.string.ad_send_feedback)
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        ToastHelper.toastRes(R.string.ad_mail_client_required)
                    }
                }
            }

            else -> {
                // In the default (visible-range) branch, a first value of 0 means the list is at
                // the top, and the last value becomes currentPage.
                val values = param as List<Number>
                val top = values.first().toInt() == 0
                val prevIdx = host.currentPage
                run {
                    host.currentPage = values.last().toInt()
                    // Ad rows are inserted only while scrolling forward and only when native ads
                    // are allowed today.
                    if (host.currentPage > prevIdx && AdManager.canShowNativeToday()) {
                        val next = host.currentPage + 1
                        // next equals itemCount when the row after currentPage would lie past the
                        // end. In that case the ad is appended, unless the last row is the end
                        // marker 9.
                        if (next == host.adapter.itemCount && host.adapter.items.last().viewType !=
                            9
                        ) {
                            // The next ad must sit more than 2 rows past the last one. With
                            // scrollDistance 4 and currentPage 7, next is 8 and 8 − 4 = 4 > 2, so
                            // the ad goes in at 8 and scrollDistance becomes 8.
                            if (next - host.scrollDistance > 2) {
                                host.adapter.addItem(NewsItem(false))
                                host.scrollDistance = next
                            }
                        } else if (next < host.adapter.itemCount && next - host.scrollDistance > 2) {
                            host.adapter.insertItem(next, NewsItem(false))
                            host.scrollDistance = next
                        }
                    }
                }
                // The button changes only on a mismatch: at the top while visible it is hidden,
                // and away from the top while hidden it fades in over 300 ms.
                if (top == ((host.binding as BaseMainBinding).fabUp.visibility == View.VISIBLE)) {
                    (host.binding as BaseMainBinding).fabUp.visibility = if (top) View.GONE else View.VISIBLE
                    if (!top) {
                        (host.binding as BaseMainBinding).fabUp.alpha = 0f
                        (host.binding as BaseMainBinding).fabUp.animate().setDuration(300).alpha(1f).start()
                    }
                }
            }
        }
    }
}
