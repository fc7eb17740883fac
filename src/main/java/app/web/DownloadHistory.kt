package app.web

/** The history side of the web page's chrome client: the visits and icons it records. */
typealias DownloadHistory = BrowserChromeClient
