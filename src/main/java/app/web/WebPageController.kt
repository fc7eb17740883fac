package app.web

import kotlinx.coroutines.flow.MutableStateFlow

/** A page's readiness for its playlist script. */
class WebPageController {
    /** True once the page can run its playlist script. */
    val playlistReady = MutableStateFlow(false)
}
