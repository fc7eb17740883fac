/*
 * Acts as one callback for NewsActivity, where kind picks the action. Kind 0 refreshes the
 * categories, 1 goes back, 2 rebuilds the category pages and tabs from a list, and any other kind
 * moves the pager. The argument is cast to the type that kind expects, so a mismatched argument
 * throws ClassCastException.
 */
package app.news

import android.view.View
import app.ui.binding.PagerListBinding
import app.data.HistoryRecord
import state.MediaTypeParser

class NewsUpdateHandler(
    private val owner: NewsActivity,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                p1 as Boolean
                return NewsActivity.refreshCategories(owner)
            }
            1 -> {
                p1 as View
                owner.onBackPressed()
                return Unit
            }
            2 -> {
                val categories = p1 as List<HistoryRecord>
                val activity = owner
                // 按分类重建 fragment 列表
                val fragments = activity.fragments
                // Every rebuild makes fresh fragments, each given its index and category before it
                // reaches the pager.
                fragments.clear()
                fragments.addAll(categories.mapIndexed { index, category ->
                    NewsCategoryFragment().apply {
                        position = index
                        newsCategory = category
                    }
                })
                val binding = activity.binding!! as PagerListBinding
                val pagerAdapter = activity.pagerAdapter

                val viewPager = binding.pager
                val isNewAdapter = pagerAdapter == null
                // An existing pager adapter has its items replaced and is notified. Otherwise a
                // new adapter is filled, stored on the activity and attached to the pager.
                if (pagerAdapter != null) {
                    pagerAdapter.items.clear()
                    pagerAdapter.items.addAll(fragments)
                    pagerAdapter.notifyDataSetChanged()
                } else {
                    val newPagerAdapter = NewsPagerAdapter(
                        activity.supportFragmentManager,
                        activity.lifecycle
                    )
                    newPagerAdapter.items.clear()
                    newPagerAdapter.items.addAll(fragments)
                    newPagerAdapter.notifyDataSetChanged()

                    activity.pagerAdapter = newPagerAdapter
                    viewPager.adapter = newPagerAdapter
                }
                // Keeps one page on each side of the current one created.
                viewPager.offscreenPageLimit = 1
                // 禁用 ViewPager 的状态保存
                viewPager.isSaveEnabled = false
                // Jumps to the activity's selected position without animation.
                viewPager.setCurrentItem(activity.selectedPosition, false)
                // 更新分类标签
                val tagAdapter = activity.newsAdapter
                if (tagAdapter != null) {
                    val tabNames = ArrayList<String>()
                    for (category in categories) {
                        // Categories with a null name get an empty tab, so the tab count always
                        // matches the page count.
                        tabNames.add(category.name ?: "")
                    }
                    tagAdapter.items.clear()
                    tagAdapter.items.addAll(tabNames)
                    tagAdapter.notifyDataSetChanged()
                }

                activity.newsAdapter?.let { tabAdapter ->
                    val currentPosition = activity.selectedPosition
                    val oldSelection = tabAdapter.selectedIndex
                    // Both the old and the new selection are notified so the highlight moves. For
                    // example, going from 2 to 0 redraws rows 2 and 0.
                    tabAdapter.selectedIndex = currentPosition
                    tabAdapter.notifyItemChanged(oldSelection)
                    tabAdapter.notifyItemChanged(currentPosition)
                }

                val currentPagerAdapter = activity.pagerAdapter
                // Records the pager item id at the selected position, or 0 when there is no pager
                // adapter.
                MediaTypeParser.selectedItemId = currentPagerAdapter?.getItemId(activity.selectedPosition) ?: 0L
                // The page callback is registered only when this call created the adapter, so
                // later rebuilds do not add duplicate listeners.
                if (isNewAdapter) {
                    viewPager.registerOnPageChangeCallback(PageChangeListener(activity, binding))
                }

                return Unit
            }
            else -> {
                // Covers every kind other than 0 to 2, and the argument is the target page index.
                val position = p1 as Int
                val binding = owner.binding!! as PagerListBinding
                binding.pager.setCurrentItem(position)
                return Unit
            }
        }
    }
}
