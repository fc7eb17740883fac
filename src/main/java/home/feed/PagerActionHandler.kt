/*
 * Runs one of three view-model observer reactions on the fragment's pager, chosen by the type
 * given at construction: jump to a position, advance one page, or post a delayed pager task.
 */
package home.feed

import app.ui.binding.ContainerBinding
import app.page.load.DeferredAction2 as PagerTask

/**
 * Observer callbacks of [ShortPageFragment], selected by [type].
 */
internal class PagerActionHandler(private val fragment: ShortPageFragment, private val type: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        val self = fragment
        when (type) {
            0 -> {
                // A null index is ignored; otherwise the pager jumps there without smooth
                // scrolling.
                p1 as Int?
                p1?.let { idx -> (self._binding as ContainerBinding).pager.setCurrentItem(idx, false) }
                return Unit
            }
            1 -> {
                val binding = self._binding as ContainerBinding
                val pager = binding.pager
                pager.setCurrentItem(pager.currentItem + 1)
                return Unit
            }
            else -> {
                val binding = self._binding as ContainerBinding
                val pager = binding.pager
                val loading = self.viewModel.isLoading
                // While loading, suppressAdCheck makes the next page selection skip the ad
                // counter; the task runs 80 ms later.
                if (loading) self.suppressAdCheck = true
                pager.postDelayed(PagerTask(loading, self, pager, 2), 80L)
                return Unit
            }
        }
    }
}
