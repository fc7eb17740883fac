package home.feed

import app.feed.FeedViewModel

/**
 * The home tab's page commands on [fragment], chosen by [kind]. Kind 0 loads the page shown again
 * from its start, as reselecting its tab does (the page's up button runs it).
 */
class PageItemCallback(private val fragment: HomeTabFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val pages = fragment.getViewModel().sectionItems
                val page = pages.getOrNull(fragment.binding.viewPager.currentItem) as? FeedViewModel
                page?.load("")
            }
        }
    }
}
