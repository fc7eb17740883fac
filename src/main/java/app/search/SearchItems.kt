package app.search

import android.os.CountDownTimer
import app.list.ItemIdentity
import app.base.BindingState as BindingCommand
import ext.setValueSafely
import livedata.StateLiveData

/** The row at the end of the results: loading, or more to load on a click. */
class FooterItem(val parent: BingSearchViewModel) : ItemIdentity {
    val loading = StateLiveData(false)
    val hasMore = StateLiveData(true)

    /** A null [more] keeps what is known of the next page. */
    fun update(more: Boolean?, isLoading: Boolean) {
        if (more != null) hasMore.setValueSafely(more)
        loading.setValueSafely(isLoading)
    }

    fun onClick() {
        if (hasMore.value == true && loading.value != true) {
            loading.value = true
            parent.loadNextPage()
        }
    }

    override fun isSameItem(other: Any?): Boolean = this === other
    override fun isSameContent(other: Any?): Boolean = other is FooterItem
}

/** The card above the results: what was searched. */
class SummaryCardItem(val parent: BingSearchViewModel) : ItemIdentity {
    val query = StateLiveData(BingSearchViewModel.getQuery(parent) ?: "")

    override fun isSameItem(other: Any?): Boolean = other is SummaryCardItem
    override fun isSameContent(other: Any?): Boolean = other is SummaryCardItem && other.query.value == query.value
}

/** The commands of the page's navigation bar. */
class NavigationState {
    var onBack: BindingCommand? = null
    var onForward: BindingCommand? = null
    var onClose: BindingCommand? = null
}

/** Back (kind 0) or forward (kind 1) in the page shown. */
class NavigationAction(private val viewModel: BingSearchViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val view = browser.BrowserHolder.currentTab?.webView ?: return
        if (kind == 0) {
            if (view.canGoBack()) view.goBack()
        } else {
            if (view.canGoForward()) view.goForward()
        }
    }
}

/** Counts down the search's time budget once a second (see [BingSearchViewModel.updateTimeout]). */
class SearchCountDownTimer(private val viewModel: BingSearchViewModel) : CountDownTimer(Long.MAX_VALUE, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.isTimerRunning.value = true
        viewModel.updateTimeout(1000L)
    }

    override fun onFinish() {
        viewModel.isTimerRunning.value = false
    }
}
