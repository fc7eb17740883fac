package page

import app.data.HistoryRecord
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a pager from the list the pager shows; kind 19 is the home feed, whose pages
 * are news categories shown by their names.
 */
class TabStrategy(private val items: List<*>, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            19 -> tab.text = (items[position] as HistoryRecord).name
            else -> tab.text = items[position]?.toString()
        }
    }
}
