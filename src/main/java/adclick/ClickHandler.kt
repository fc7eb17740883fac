package adclick

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tp.adx.sdk.event.InnerSendEventMessage

/** Opens the page a clicked ad leads to. */
object ClickHandler {

    /** Opens [url] in a browser; without a context or url, or without a browser, nothing opens. */
    @JvmStatic
    fun handleClick(context: Context?, events: InnerSendEventMessage?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open the page.
        }
    }
}
