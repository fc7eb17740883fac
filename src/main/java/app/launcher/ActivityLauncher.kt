/*
 * Drives navigation for one FragmentActivity from a ResultProtocol's event streams. observe
 * subscribes to each stream with the activity as owner and routes events to launch, finish, back,
 * the result controller or setResult. launch turns a request into an Intent; if the request
 * carries a callback, it starts the Intent for a result under a fresh request code and keeps the
 * callback weakly in pendingCallbacks, and otherwise it starts it plainly.
 */
package app.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.util.SparseArray
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.sniff.MultiActionListener
import app.widget.ResultController
import java.lang.ref.WeakReference
import java.util.Random

/**
 * A [ResultLauncher] that starts activities from the given [FragmentActivity],
 * for a result when the request carries a callback.
 */
class ActivityLauncher(
    val activity: FragmentActivity
) : ResultLauncher {
    private val random = Random()
    /**
     * Maps each outstanding request code to its callback; the weak reference lets a callback be
     * collected while its request is pending.
     */
    val pendingCallbacks =
        SparseArray<WeakReference<ActivityResultCallback<*>>>()
    val controller = lazy { ResultController() }

    fun observe(protocol: ResultProtocol) {
        val owner = activity
        protocol.events().navigation.observe(owner, { launch(it as NavigationRequest) })
        protocol.events().finishEvent.observe(owner, { activity.finish() })
        protocol.events().backEvent.observe(owner, { activity.onBackPressedDispatcher.onBackPressed() })
        // A null state counts as on, since null != false is true, so only an explicit false turns
        // the controller off.
        protocol.controllerState().observe(owner, { (controller.value as ResultController).update(it != false) })
        protocol.events().actionEvent.observe(owner, MultiActionListener(25, this, protocol)::invoke)
        protocol.events().resultEvent.observe(owner, { (it as ActivityResult).let { result -> activity.setResult(result.resultCode, result.data) } })
    }

    override fun launchActivity(
        targetClass: Class<*>,
        intent: Intent?,
        bundle: Bundle?,
        callback: ActivityResultCallback<*>?
    ) {
        throw NullPointerException()
    }

    override fun launch(request: NavigationRequest) {

        // IntentRequest and ContractRequest are the only kinds handled; any other
        // NavigationRequest subclass throws.
        val launchIntent: Intent = when (request) {

            is IntentRequest -> {
                val activity: Activity = this.activity
                val targetClass: Class<*> = request.targetClass
                var intent: Intent? = request.intent
                // A missing intent becomes an explicit one for targetClass, and an intent without
                // a component is pointed at targetClass. An intent that already names a component
                // is left unchanged.
                if (intent == null) {
                    intent = Intent(activity, targetClass)
                } else if (intent.component == null) {
                    intent.component = ComponentName(activity, targetClass)
                }
                intent
            }

            is ContractRequest -> {
                val activity: Activity = this.activity
                // The cast drops the contract's input type so that request.input, typed Any?, can
                // be handed to createIntent.
                @Suppress("UNCHECKED_CAST")
                val contract: ActivityResultContract<Any?, *> =
                    request.contract as ActivityResultContract<Any?, *>
                val input: Any? = request.input
                contract.createIntent(activity, input)
            }

            else -> throw NoWhenBranchMatchedException()
        }


        val callback: ActivityResultCallback<*>? = request.callback
        val options: Bundle? = request.options
        if (callback != null) {
            // Request codes are kept at or above 65536 and unique among pending callbacks.
            var nextInt: Int = random.nextInt(REQUEST_CODE_BOUND)
            // nextInt yields 0 to 2147418111, so codes run from 65536 up to 2147418111 + 65536 =
            // 2147483647, which is Int.MAX_VALUE, without overflow.
            var requestCode = nextInt + 65536
            // Redraws until the code is not a key in pendingCallbacks, so a new callback never
            // replaces a pending one.
            while (pendingCallbacks.indexOfKey(requestCode) >= 0) {
                nextInt = random.nextInt(REQUEST_CODE_BOUND)
                requestCode = nextInt + 65536
            }
            pendingCallbacks.put(requestCode, WeakReference(callback))
            activity.startActivityForResult(launchIntent, requestCode, options)
            return
        }

        // A request with no callback is started without a request code, so no result comes back
        // for it.
        activity.startActivity(launchIntent, options)
    }

    companion object {
        private const val REQUEST_CODE_BOUND = 2147418112

        // Binding adapters the refreshable list bindings call.
        @JvmStatic
        fun setRefreshing(layout: SwipeRefreshLayout, refreshing: Boolean) {
            layout.isRefreshing = refreshing
        }

        @JvmStatic
        fun setEnabled(view: View, enabled: Boolean) {
            view.isEnabled = enabled
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // Hidden views use GONE rather than INVISIBLE, so they also give up their layout
            // space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
