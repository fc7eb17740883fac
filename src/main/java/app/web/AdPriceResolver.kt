package app.web

import app.translate.WindowInsetsListener
import kotlinx.coroutines.MainScope

/**
 * The lazily made parts of a download guide [helper], by [kind]: 0 its page callbacks, 1 the
 * listener told when its dialog closes, any other the main-thread scope its guide is shown from.
 */
class AdPriceResolver(private val helper: DownloadGuideHelper, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> WebUiCallbacks(helper)
        1 -> WindowInsetsListener(helper, 26)
        else -> MainScope()
    }
}
