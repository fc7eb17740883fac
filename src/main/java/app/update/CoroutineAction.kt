package app.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the store's update flow for an update that is available, of [updateType] (0 flexible,
 * 1 immediate), on [activity]; the result comes back to it under request code 7294. Nothing
 * starts without a [manager].
 */
class CoroutineAction(
    private val manager: AppUpdateManager?,
    private val info: AppUpdateInfo,
    private val activity: Activity,
    private val updateType: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager?.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(updateType), 7294)
    }
}
