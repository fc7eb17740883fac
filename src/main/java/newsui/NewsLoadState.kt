package newsui

/** Where the news detail page is in its load; each state shows its own views. */
enum class NewsLoadState {
    LOADING,
    LOADED,
    LOAD_FAILED,
    FINISH,
    NO_NETWORK,
}
