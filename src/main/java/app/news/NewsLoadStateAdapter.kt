package app.news

/** The news lists' load-more footer. */
typealias NewsLoadStateAdapter = BackCallback
