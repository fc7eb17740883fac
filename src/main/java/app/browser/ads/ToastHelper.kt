package app.browser.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope

internal object ToastHelper {

    fun showToastRes(context: Context, res: Int) {
        // Toast failures are dropped, e.g. making one on a thread without a Looper.
        runCatching {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
        }
    }

    fun showToastText(context: Context, txt: String) {
        runCatching {
            Toast.makeText(context, txt, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared scope that nothing here cancels, so jobs launched in it outlive any screen.
     */
    val appScope = CoroutineScope(Lb.G_2.e() + kotlinx.coroutines.Dispatchers.IO)


    fun toastText(txt: String) {
        showToastText(AppUtils.getApplication(), txt)
    }

    fun toastRes(res: Int) {
        showToastRes(AppUtils.getApplication(), res)
    }

    fun registerReceiverCompat(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter
    ) {
        runCatching {
            // From API 34 an export flag must be given explicitly. Any registration failure is
            // swallowed by runCatching.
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


}
