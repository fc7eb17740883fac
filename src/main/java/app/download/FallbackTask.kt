package app.download

import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Tells that the downloads cannot start without a connection. [kind] is kept as given. */
class FallbackTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastHelper.toastRes(R.string.t_cant_connect_service)
    }
}
