package app.launcher

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.launcher.DispatchCallback

/**
 * A request to launch an activity through the given [ActivityResultContract].
 *
 * @param contract The contract you're launching.
 * @param input The parameter you're passing to the contract.
 * @param options Additional options for how the Activity should be started.
 * See [android.content.Context.startActivity] for more details.
 * @param callback  The callback to call when the activity result is received.
 */
class ContractRequest(
    val contract: ActivityResultContract<*, *>,
    val input: Any?,
    options: Bundle?,
    callback: DispatchCallback?
) : NavigationRequest(options, callback)
