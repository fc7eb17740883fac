/*
 * Performs one of the launcher's actions, chosen by kind: 0 launches a NavigationRequest, 1
 * finishes the activity, 2 presses back, 3 updates the controller with null counting as on, and
 * any other kind sets the activity result.
 */
package app.launcher

import androidx.activity.result.ActivityResult
import app.widget.ResultController

class ResultCallback(
    val owner: ActivityLauncher,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.launch(value as NavigationRequest)
            1 -> owner.activity.finish()
            2 -> owner.activity.onBackPressedDispatcher.onBackPressed()
            3 -> (owner.controller.value as ResultController).update((value as Boolean?) != false)
            else -> {
                (value as ActivityResult).let { result ->
                    owner.activity.setResult(result.resultCode, result.data)
                }
            }
        }
    }
}
