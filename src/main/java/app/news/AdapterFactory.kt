/*
 * Lazily builds one of the history screen's adapters, chosen by kind. Kind 0 gives the news card
 * adapter. Any other kind joins the screen's card adapter and a load-more footer into a
 * ConcatWrapper.
 */
package app.news

import androidx.recyclerview.widget.ConcatAdapter
import adapter.ConcatWrapper
import app.core2.CallbackAdapter

class AdapterFactory(
    val owner: HistoryViewMoreActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> NewsViewHolderFactory(
                this.owner
            )

            else -> {
                val callbackAdapter = CallbackAdapter(
                    this.owner, 13
                )
                // Reuses the instance held in lazyFirst, the same one the screen submits news
                // lists to, rather than building a second card adapter.
                val cardAdapter = owner.lazyFirst.value as NewsViewHolderFactory
                val config = ConcatAdapter.Config.DEFAULT
                val loadMoreAdapter = BackCallback(true)
                loadMoreAdapter.loadMoreCallback = callbackAdapter
                ConcatWrapper(
                    cardAdapter,
                    loadMoreAdapter,
                    config
                )
            }

        }
    }

}
