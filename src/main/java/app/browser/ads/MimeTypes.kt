package app.browser.ads

/** The app's key-value store under the name the sync and search code use (see [MmkvStore]). */
typealias MimeTypes = MmkvStore
