/*
 * Provides toast and receiver-registration helpers that wrap each platform call in runCatching, so
 * failures are dropped instead of thrown. It also holds the process-wide appScope used for
 * background jobs. Methods without a context use the application context, and the later members
 * are other names that forward to these.
 */
package app.browser.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object ToastHelper {

    @JvmStatic
    fun showToastRes(context: Context, res: Int) {
        runCatching {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showToastText(context: Context, txt: String) {
        runCatching {
            Toast.makeText(context, txt, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on Dispatchers.IO, so callers that touch the UI must switch threads, as
     * NavigationManager.saveShortcut does with withContext(Dispatchers.Main).
     */
    @JvmField
    val appScope = CoroutineScope(Lb.G_2.e() + kotlinx.coroutines.Dispatchers.IO)


    @JvmStatic
    fun toastText(txt: String) {
        showToastText(AppUtils.getApplication(), txt)
    }

    @JvmStatic
    fun toastRes(res: Int) {
        showToastRes(AppUtils.getApplication(), res)
    }

    fun registerReceiverCompat(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter
    ) {
        runCatching {
            // From API 34 a context-registered receiver must declare whether it is exported, so it
            // is registered as exported there; older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(
                    receiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
    }



    /** The shared scope under its other name ([appScope]). */
    val scope: CoroutineScope
        get() = appScope

    /** Launches [block] in [appScope]. */
    fun launch(block: suspend CoroutineScope.() -> Unit) = appScope.launch(block = block)

    /** Shows the string resource [res]. */
    fun show(res: Int) = toastRes(res)

    fun showRes(res: Int) = toastRes(res)

    /** Shows the string resource [res]. */
    fun showMessage(res: Int) = toastRes(res)

    /** Shows [text]. */
    fun show(text: String) = toastText(text)

    fun show(context: Context, res: Int) = showToastRes(context, res)

    fun show(context: Context, text: String) = showToastText(context, text)
}
