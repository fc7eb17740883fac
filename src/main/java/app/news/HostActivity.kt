package app.news

/** The news screen that ContentAdapter and UiActionHandler act on (LazyProvider hands it in). */
typealias HostActivity = NewsActivity2
