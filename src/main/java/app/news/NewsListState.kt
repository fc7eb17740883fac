package app.news

/**
 * What the news list shows; NewsCategoryFragment.showState branches on the ordinal: loading, the
 * empty view, the no-network view, or the list itself.
 */
enum class NewsListState {
    LOADING,
    EMPTY,
    NO_NETWORK,
    LIST,
}

/** HistoryClickHandler names the same states so. */
typealias ListState = NewsListState

/** ConnectivityCheckJob names the same states so. */
typealias ViewState = NewsListState

/** The news detail page's load states, as NetworkCheckCoroutine names them. */
typealias LoadState = newsui.NewsLoadState
