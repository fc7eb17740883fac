package app.sniff

import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R
import kotlinx.coroutines.CoroutineScope

/** The sniffer's small follow-ups; kind 2 tells that the video's file is already downloaded. */
class InitCallbackHolder(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(kind)

    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 2) ToastHelper.toastRes(R.string.tip_exists_url)
    }
}
