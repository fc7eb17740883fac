package search

import android.widget.TextView
import app.coroutines.Coroutines
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Clears the search history of the account (the history job, [ClearOldHistoryJob]). */
class SearchHistoryJob(private val arity: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val job = ClearOldHistoryJob(arity, null) as Function2<CoroutineScope, Continuation<Unit>, Any?>
        Coroutines.withContext(EmptyCoroutineContext, job)
    }
}

/** Puts the history chips built for the search page into its history row. */
class AddChipsJob(private val viewModel: SearchViewModel, private val chips: List<TextView>) {
    fun load() {
        viewModel.primaryItems.clear()
        viewModel.primaryItems.addAll(chips)
    }
}
