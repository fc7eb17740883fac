/*
 * Hides the soft keyboard on every scroll-state change of the list while the search input has
 * focus, so scrolling the results dismisses typing. The change to idle also triggers it.
 */
package search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchPanelBindingBase
import com.tools.web.hi.browser.ui.search.SearchActivity

internal class SearchScrollListener(val activity: SearchActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val binding = activity.binding!! as SearchPanelBindingBase
        if (binding.searchInput.isFocused) {
            val binding = activity.binding!! as SearchPanelBindingBase
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.searchInput)
        }
    }
}
