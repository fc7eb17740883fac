package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import app.state.DataCollectionState
import app.widget.ObservableValue

/**
 * What a view model offers its screen: the UI events the screen observes ([events]) and the
 * activity starts it asks for. Each member pair has two names (a view model uses one, the helper
 * that holds the events the other); whoever implements one of a pair gets the other.
 */
interface ResultProtocol : ResultLauncher {

    /** The UI events the screen observes. */
    fun events(): DataCollectionState = resultHolder

    val resultHolder: DataCollectionState get() = events()

    /** Whether the screen's result controller is enabled (null counts as true). */
    fun controllerState(): ObservableValue<Boolean> = resultLiveData

    val resultLiveData: ObservableValue<Boolean> get() = controllerState()

    override fun launch(request: NavigationRequest): Unit = navigate(request)

    fun navigate(data: NavigationRequest): Unit = launch(data)

    override fun launchActivity(targetClass: Class<*>, intent: Intent?, bundle: Bundle?, callback: ActivityResultCallback<*>?): Unit =
        startActivity(targetClass, intent, bundle, callback)

    fun startActivity(cls: Class<*>, intent: Intent?, options: Bundle?, callback: ActivityResultCallback<*>?): Unit =
        launchActivity(cls, intent, options, callback)

    /** Starts the activity of [contract] with [input]; [callback] gets its parsed result. */
    fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, options: Bundle?, callback: ActivityResultCallback<O>?): Unit =
        // The callback is wrapped so the screen's raw result reaches it parsed by the contract.
        launch(ContractRequest(contract, input, options, callback?.let { app.bookmark.DispatchCallback(1, contract, it) }))
}

/** Delivers an activity [result] to the callback a request left, whatever its declared type. */
@Suppress("UNCHECKED_CAST")
fun ActivityResultCallback<*>.onResult(result: ActivityResult) {
    (this as ActivityResultCallback<Any?>).onActivityResult(result)
}
