/*
 * Serves a prebuilt list of fragments to ViewPager2, keyed by category id so pages keep their
 * state when the list is rebuilt.
 */
package app.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val items = mutableListOf<Fragment>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment = items[position]

    /**
     * NewsCategoryFragment pages use their category id, or 0 when it is unset; other fragments use
     * their position. containsItem checks against these same ids.
     */
    override fun getItemId(position: Int): Long {
        val fragment = items[position] as? NewsCategoryFragment
        return if (fragment != null) {
            fragment.newsCategory?.id ?: 0L
        } else {
            position.toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.indices.any { getItemId(it) == itemId }
    }
}
