/*
 * Dispatches the news list callbacks of a NewsCategoryFragment, picked by id: opening the
 * today-in-history screen, scrolling back to the top, reloading, applying a loaded NewsResponse,
 * and reacting to the visible range of the list. These cases read and write shared fragment state
 * (scrollOffset, headerIndex, refreshRequested and the adapter). Because of this, both the scroll
 * case and the response case decide where ad rows end up in the list.
 */
package app.news

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.data.AdItem
import app.data.LoadingItem
import app.data.SchemaVersion
import com.tools.web.hi.browser.ui.news.TodayHistoryListActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HistoryClickHandler(private val outer: NewsCategoryFragment, private val id: Int) :
    Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        when (id) {
            0 -> {
                val context: Context = outer.requireActivity()
                context.startActivity(Intent(context, TodayHistoryListActivity::class.java))
            }

            1 -> {
                // Near the top the list jumps straight to row 0. Farther down it first jumps to
                // row 3, so the smooth scroll only animates a few rows.
                if (outer.scrollOffset < 3) {
                    outer.binding!!.recyclerView?.scrollToPosition(0)
                } else {
                    outer.binding!!.recyclerView?.scrollToPosition(3)
                    outer.binding!!.recyclerView?.smoothScrollToPosition(0)
                }
            }

            2 -> outer.loadNews()
            3 -> {
                val response = it as NewsResponse
                val fromCache = response.fromCache
                // Cached responses replace the whole list, while network responses in the branch
                // below add to what is already shown.
                if (fromCache) {
                    outer.binding!!.mRefresh.isRefreshing = false
                    if (response.objects.isEmpty()) {
                        // An empty cache with a non-empty token clears the list and asks for a
                        // fresh load. With no token there is nothing more to fetch, so the empty
                        // state is shown.
                        if (!response.token.isNullOrEmpty()) {
                            outer.newsAdapter.submitList(ArrayList())
                            outer.requestRefresh()
                        } else {
                            outer.showState(ListState.EMPTY)
                        }
                    } else {
                        outer.showState(ListState.LIST)
                        val count = response.objects.size
                        val hasMessage =
                            (outer.viewModel as NewsViewModel).messageLiveData.value != null
                        val mutableList = outer.insertAdSlot(response.objects, hasMessage).toMutableList()
                        val items = ArrayList<Any>()
                        // Only the fragment at position 0 gets a SchemaVersion header row ahead of
                        // the news items.
                        if (outer.position == 0) {
                            items.add(SchemaVersion())
                        }

                        items.addAll(mutableList)
                        outer.newsAdapter.submitList(items)
                        // A longer list means insertAdSlot added an ad row. After 200 ms the
                        // adapter loads that ad at position 1, and nothing happens if the adapter
                        // has no RecyclerView yet.
                        if (mutableList.size > count) {
                            outer.lifecycleScope.launch {
                                delay(200L)
                                outer.newsAdapter?.let { adapter ->
                                    val recyclerView = adapter.recyclerView
                                    outer.newsAdapter?.loadAdAt(1, recyclerView ?: return@let)
                                }
                            }
                        }

                        // A cache of three or fewer items that still has a token triggers a
                        // refresh.
                        if (count <= 3 && !response.token.isNullOrEmpty()) {
                            outer.requestRefresh()
                        }
                    }
                } else {
                    if (response.objects.isEmpty()) {
                        if (outer.newsAdapter.items.isEmpty()) {
                            outer.showState(ListState.EMPTY)
                        } else {
                            outer.showState(ListState.LIST)
                            if (!response.token.isNullOrEmpty()) {
                                if ((outer.viewModel as NewsViewModel).hasKeyword()) {
                                    outer.requestRefresh()
                                }
                            } else if (outer.newsAdapter.items.last() !is LoadingItem) {
                                outer.newsAdapter.addItem(LoadingItem())
                            }
                        }
                    } else {
                        outer.showState(ListState.LIST)
                        // Only the first page goes through insertAdSlot, and later pages are
                        // appended without ad slots.
                        if (outer.newsAdapter.items.isEmpty()) {
                            outer.newsAdapter.submitList(
                                outer.insertAdSlot(response.objects, false).toMutableList()
                            )
                        } else {
                            outer.newsAdapter.addAll(response.objects.toMutableList())
                        }
                    }

                    // This flag is cleared only for network responses, not for cached ones.
                    outer.refreshRequested = false
                }
            }

            else -> {
                val positions = it as List<*>
                // positions holds the first and last visible rows, and the last one becomes the
                // new scrollOffset.
                val isFirstInView = (positions.first() as Number).toInt() == 0
                val previousPosition = outer.scrollOffset
                outer.scrollOffset = (positions.last() as Number).toInt()
                // Ads are inserted only while scrolling down. For example, with headerIndex 3 and
                // last visible row 8, next is 9. With 20 items, 9 - 3 = 6 > 4, so an AdItem goes
                // in at 9 and headerIndex becomes 9. If next equals itemCount, the ad is appended
                // at the end instead.
                if (outer.scrollOffset > previousPosition) {
                    if (AdManager.canShowNativeToday()) {
                        val next = outer.scrollOffset + 1
                        val itemCount = outer.newsAdapter.itemCount
                        // Keep at least five rows between two inserted ad placeholders
                        if (next == itemCount) {
                            if (next - outer.headerIndex > 4) {
                                outer.newsAdapter.addItem(AdItem())
                                outer.headerIndex = next
                            }
                        } else if (next < itemCount && next - outer.headerIndex > 4) {
                            outer.newsAdapter.insertItem(next, AdItem())
                            outer.headerIndex = next
                        }
                    }
                }

                // The up button changes only when its visibility differs from whether row 0 is out
                // of view. When it is shown, it fades in over 300 ms.
                if (!isFirstInView != outer.binding!!.fabUp.isVisible) {
                    outer.binding!!.fabUp.isVisible = !isFirstInView
                    if (!isFirstInView) {
                        outer.binding!!.fabUp.alpha = 0.0F
                        outer.binding!!.fabUp.animate().setDuration(300L).alpha(1.0F).start()
                    }
                }
            }
        }
        return Unit
    }
}
