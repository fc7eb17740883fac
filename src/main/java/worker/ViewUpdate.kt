package worker

import android.widget.TextView
import search.SearchViewModel

/** A view change posted to the main thread: kind 2 puts the built chips into the search page. */
class ViewUpdate(private val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                SearchViewModel.replaceRecommendations(target as SearchViewModel, value as ArrayList<TextView>)
            }
        }
    }
}
