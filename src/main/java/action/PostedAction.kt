package action

import home.feed.HomeTabFragment

/**
 * Work posted to a view's queue so it runs after the current layout pass; kind 8 turns the home
 * feed's pager to [value] once its tabs are attached and marks the feed as set up.
 */
class PostedAction(private val value: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val fragment = target as HomeTabFragment
                fragment.binding.viewPager.setCurrentItem(value, false)
                fragment.initialized = true
            }
        }
    }
}
