package home.feed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ExpandAppBarAction(
    @JvmField val owner: HomeTabFragment,
    @JvmField val action: Int,
) : Function0<Unit> {
    /**
     * Action 0 expands at once; any other value collapses inside lifecycleScope, which is
     * cancelled when the fragment is destroyed.
     */
    override fun invoke() {
        when (action) {
            // Expand the app bar again
            0 -> owner.binding!!.appBar.setExpanded(true, true)
            // Collapse the app bar from the fragment's lifecycle scope
            else -> owner.lifecycleScope.launch { owner.collapseAppBarJob() }
        }
    }
}
