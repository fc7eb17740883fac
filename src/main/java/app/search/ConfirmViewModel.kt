package app.search

/** The browser menu's view model, as the menu's parts name it. */
typealias ConfirmViewModel = BrowserViewModel2
