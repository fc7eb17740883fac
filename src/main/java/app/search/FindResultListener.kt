package app.search

import android.webkit.WebView

/** Shows how many matches find-in-page counted and which one is selected (1-based, 0 for none). */
class FindResultListener(private val viewModel: BingSearchViewModel) : WebView.FindListener {
    override fun onFindResultReceived(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) {
        if (!isDoneCounting) return
        viewModel.matchCount.value = numberOfMatches
        viewModel.activeMatch.value = if (numberOfMatches == 0) 0 else activeMatchOrdinal + 1
    }
}
