package action

import home.feed.HomeTabFragment

/**
 * Work posted to a view's queue so it runs after the current layout pass; kind 8 is the deferred
 * action of that kind (app.page.load.DeferredAction: the home feed's pager turns to [value], and on
 * the first run the guide over the feed's tabs shows), then marks the feed as set up.
 */
class PostedAction(private val value: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val fragment = target as HomeTabFragment
                app.page.load.DeferredAction(value, kind, target).run()
                fragment.initialized = true
            }
        }
    }
}
