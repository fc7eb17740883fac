package search

import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Finds the searched keywords that contain the text being typed (case aside), newest first as
 * stored, and shows them as the suggestion rows; a blank text clears them.
 */
class AdViewModel(private val text: String, private val viewModel: SearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = text.trim().lowercase(Locale.ROOT)
        val rows = ArrayList<SuggestionItem>()
        if (query.isNotEmpty()) {
            val seen = HashSet<String>()
            for (history in RensaTro.historyDao().getAll()) {
                val keyword = history.keyword ?: continue
                if (keyword.lowercase(Locale.ROOT).contains(query) && seen.add(keyword)) {
                    rows.add(SuggestionItem(viewModel, keyword))
                }
            }
        }
        withContext(Dispatchers.Main) {
            viewModel.historyAdapter.setItems(rows, false)
        }
    }
}
