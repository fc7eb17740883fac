package app.page.load

/**
 * One runnable covers several deferred jobs. The constructor fixes the mode: the first sets mode
 * from its mode argument (0 or 2), the second sets 1 for a lifecycle event, and the third sets 3
 * for a queued task.
 */
class DeferredAction2 : Runnable {
    val mode: Int
    var flag: Boolean = false
    val host: Any
    val payload: Any

    constructor(flag: Boolean, host: Any, pager: androidx.viewpager2.widget.ViewPager2, mode: Int) {
        this.mode = mode

        this.flag = flag
        this.host = host
        this.payload = pager
    }

    constructor(registry: androidx.lifecycle.LifecycleRegistry, event: androidx.lifecycle.Lifecycle.Event) {
        this.mode = 1

        this.host = registry
        this.payload = event
    }

    constructor(task: Runnable, executor: java.util.concurrent.Executor) {
        this.mode = 3
        this.payload = task
        // In mode 3 the payload is the task and the host is the executor.
        flag = false
        this.host = executor
    }

    override fun run() {
        when (mode) {
            // Modes 0 and 2 act only when flag is true, meaning an item was removed. They clear
            // the scrolling state, then play the pager's current item.
            0 -> if (flag) {
                (host as com.tools.web.hi.browser.ui.video.ShortVideoActivity).getViewModel().setScrolling(false)
                val pager = payload as androidx.viewpager2.widget.ViewPager2
                com.tools.web.hi.browser.ui.video.ShortVideoActivity.playHolder(pager, pager.getCurrentItem())
            }
            1 -> if (!flag) {
                // Forward the event once to the registry
                (host as androidx.lifecycle.LifecycleRegistry).handleLifecycleEvent(payload as androidx.lifecycle.Lifecycle.Event)
                // Once set, flag stops a second run from forwarding the event again.
                flag = true
            }
            2 -> if (flag) {
                val fragment = host as home.feed.ShortPageFragment
                (fragment.viewModel as app.page.load.VideoListFragment).setScrolling(false)
                val pager = payload as androidx.viewpager2.widget.ViewPager2
                home.feed.ShortPageFragment.dispatchPageVisible(fragment, pager, pager.getCurrentItem())
            }
            else -> {
                // The queued task (the payload) runs on the executor (the host).
                val task = com.vungle.ads.internal.load.a_2(payload, 28)
                (host as java.util.concurrent.Executor).execute(task)
            }
        }
    }

}
