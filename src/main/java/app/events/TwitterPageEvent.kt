package app.events

/** Posted when the browser reaches a page of x.com or twitter.com: [url] is the page. */
data class TwitterPageEvent(val url: String)
