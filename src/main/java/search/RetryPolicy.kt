package search

/** What the search page's go button does with the text typed: nothing, open it, or search it. */
enum class RetryPolicy {
    CANCEL,
    ACCESS,
    SEARCH,
}
