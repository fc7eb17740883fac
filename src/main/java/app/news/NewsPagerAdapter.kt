package app.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class NewsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : O2.g_2(fragmentManager, lifecycle) {

    val items = mutableListOf<Fragment>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Category pages are keyed by category id, falling back to 0 when the category is null. Other
     * pages are keyed by position.
     */
    override fun getItemId(position: Int): Long {
        val fragment = items[position] as? NewsCategoryFragment
        return if (fragment != null) {
            fragment.newsCategory?.id ?: 0L
        } else {
            position.toLong()
        }
    }
}
