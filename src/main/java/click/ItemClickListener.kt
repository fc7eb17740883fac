package click

import android.view.View
import search.SearchViewModel

/**
 * The click of a history chip on the search screen (kind 26): the chip's text goes to the search
 * view model as the chosen query.
 */
class ItemClickListener(
    private val kind: Int,
    private val target: Any?,
    private val value: Any?,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            26 -> SearchViewModel.onItemClicked(target as SearchViewModel, value as String, view)
        }
    }
}
