package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.state.DataCollectionState
import app.widget.ObservableValue
import app.widget.SingleLiveEvent

class ResultProtocolImpl : ResultProtocol {
    val eventLogger: SingleLiveEvent = SingleLiveEvent()
    val holder: DataCollectionState = DataCollectionState(20)
    /** Off until the view model turns it on: a back step it hands in takes back over only while this is true. */
    val liveData: ObservableValue<Boolean> = ObservableValue(false)


    override fun controllerState(): ObservableValue<Boolean> {
        return liveData
    }

    override fun events(): DownloadFile {
        return holder
    }

    /**
     * Posts to the navigation event rather than starting anything; an observer of that event does
     * the launch.
     */
    override fun launch(request: NavigationRequest) {
        holder.navigation.postValue(request)
    }

    override fun launchActivity(
        targetClass: Class<*>,
        intent: Intent?,
        bundle: Bundle?,
        callback: ActivityResultCallback<*>?
    ) {
        // Wraps the arguments in an IntentRequest so they take the same posted path.
        launch(IntentRequest(targetClass, intent, bundle, callback))
    }
}
