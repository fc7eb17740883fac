package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import app.launcher.NavigationRequest
import app.launcher.ResultProtocol
import app.launcher.ResultProtocolImpl
import app.util.unwrap
import app.widget.SingleLiveEvent
import app.widget.ObservableValue
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.lang.ref.WeakReference

/**
 * The base fragments attach this as a lifecycle observer; it remembers its owner and relays every
 * event.
 */
open class BaseViewModel : ViewModel(), LifecycleEventObserver, DefaultLifecycleObserver, ResultProtocol {
    /**
     * Created on the first getCoroutineScope call and cancelled in onCleared.
     */
    private var scope: CoroutineScope? = null

    /**
     * Weak so the ViewModel does not keep a destroyed owner alive.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    private val helper: ResultProtocolImpl = ResultProtocolImpl()

    val lifecycleRegistry = MutableLiveData<Lifecycle.Event>()

    val stateHolder = ItemClickListener()

    open val navigator get() = helper.eventLogger

    /** The owner context as a [BaseActivity], or null. */
    open fun getHostActivity(): BaseActivity<*, *>? = getOwnerContext() as? BaseActivity<*, *>

    /** [getHostActivity] under the property name Kotlin callers use. */
    val hostActivity: BaseActivity<*, *>?
        @JvmName("hostActivityProperty") get() = getHostActivity()

    /** Context of the attached lifecycle owner, or null when none is attached. */
    open fun getOwnerContext(): Context? = getLifecycleOwner()?.unwrap()

    /** Lifecycle owner recorded on ON_CREATE, or null once it is gone. */
    fun getLifecycleOwner(): LifecycleOwner? = lifecycleOwnerRef?.get()

    /** Context of the attached lifecycle owner, falling back to the application context. */
    open fun requireContext(): Context = getLifecycleOwner()?.unwrap() ?: BaseApplication.instance

    /** Lazily creates the scope used by this ViewModel, running on the main dispatcher. */
    fun getCoroutineScope(): CoroutineScope {
        // SupervisorJob: one failing child does not cancel its siblings.
        return scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope = it }
    }

    /** [getCoroutineScope] under the property name Kotlin callers use. */
    val coroutineScope: CoroutineScope
        @JvmName("coroutineScopeProperty") get() = getCoroutineScope()

    /** The host activity, for view models that show dialogs or open screens. */
    fun currentActivity(): BaseActivity<*, *>? = getHostActivity()

    /** [getHostActivity] in the call form some view models use. */
    fun hostActivity(): BaseActivity<*, *>? = getHostActivity()

    /** [getHostActivity] under the name the Java click actions and jobs call. */
    fun getHost(): BaseActivity<*, *>? = getHostActivity()

    /** [getCoroutineScope] in the call form some view models use. */
    fun scope(): CoroutineScope = getCoroutineScope()

    /** Called on the owner's ON_CREATE, once the owner is recorded; view models observe through it. */
    open fun attachOwner(owner: LifecycleOwner) {
    }

    override val resultLiveData get() = helper.liveData

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Only ON_CREATE records the owner; a later owner replaces it only on its own
            // ON_CREATE.
            lifecycleOwnerRef = WeakReference(source)
            attachOwner(source)
        }
        // Every event, including ON_CREATE, is forwarded to lifecycleRegistry.
        lifecycleRegistry.setValue(event)
    }

    override fun <I, O> launch(
        contract: ActivityResultContract<I, O>,
        input: I,
        options: Bundle?,
        callback: ActivityResultCallback<O>?,
    ) {
        helper.launch(contract, input, options, callback)
    }

    open fun dispatchResult(result: ActivityResult) {
        helper.holder.activityResult.setValue(result)
    }

    override val resultHolder get() = helper.holder

    override fun navigate(data: NavigationRequest) {
        helper.navigate(data)
    }

    override fun startActivity(
        cls: Class<*>,
        intent: Intent?,
        options: Bundle?,
        callback: ActivityResultCallback<*>?,
    ) {
        helper.startActivity(cls, intent, options, callback)
    }

    open fun emitFirstUiEvent() {
        helper.holder.firstUiEvent.postValue(Unit)
    }

    open fun emitSecondUiEvent() {
        helper.holder.secondUiEvent.postValue(Unit)
    }

    /** The application's context, for strings read without a screen. */
    fun getAppContext(): Context = BaseApplication.instance

    /** Whether the screen's back-press callback is on: the value the screen's launcher observes. */
    fun getBackEnabled(): ObservableValue<Boolean> = controllerState()

    /** Closes the screen this view model belongs to. */
    fun navigateBack() {
        helper.holder.finishEvent.postValue(Unit)
    }

    /** [launch] with the result handed to [callback]. */
    fun <I, O> launchForResult(contract: ActivityResultContract<I, O>, input: I, options: Bundle?, callback: (O) -> Unit) {
        launch(contract, input, options) { callback(it) }
    }

    /** Hands [onBackPressed] to the back-press event. */
    open fun addOnBackPressedCallback(onBackPressed: () -> Unit) {
        helper.holder.backPressedHandler.setValue(onBackPressed)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels all coroutines started in the scope; a later getCoroutineScope call builds a
        // fresh one.
        scope?.cancel()
        scope = null
    }
}
