/*
 * Produces parts for NewsPreviewBaseActivity: kind 0 starts a non-search load, and any other kind
 * builds a NewsAdapter and wires its delegate (load more), header (kind-8 permission), footer
 * (kind-9 feedback), click listener and dispatcher. It also attaches a scroll listener that
 * reports visible ranges to the kind-10 handler.
 */
package app.news

import app.dispatch3.Dispatcher
import app.data.VisibleRangeCallback
import app.sniff.MultiActionListener
import app.ui.binding.BaseMainBinding

class HomeComponentFactory(
    private val kind: Int,
    private val host: NewsPreviewBaseActivity,
) : () -> Any {

    override fun invoke(): Any = when (kind) {

        0 -> host.loadNews(fromSearch = false)

        else -> {
            val list = ArrayList<NewsItem>()
            val adapter = NewsAdapter(host, list)
            adapter.delegate = HomeComponentFactory(0, host)
            adapter.header = HomeActionHandler(8, host)
            adapter.clickListener =
                MultiActionListener(21, host, adapter)
            adapter.footer = HomeActionHandler(9, host)

            // The !! throws if the binding is not set yet, so this branch must run after the
            // binding exists.
            val binding = host.binding!! as BaseMainBinding

            val cb: ListCallback = VisibleRangeCallback(
                HomeActionHandler(10, host),
                adapter,
                binding.recyclerView,
            )

            val tracker = ScrollTracker(cb)
            binding.recyclerView.addOnScrollListener(VisibleRangeScrollListener(tracker))

            adapter.dispatcher = Dispatcher(
                4,
                adapter,
                host
            )

            adapter
        }
    }
}
