package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlin.jvm.internal.Ref

/**
 * Receives the document scanner's result. Kind 1: the AI center saves the scanned PDF; each result
 * is handled once.
 */
class ScanResultCallback(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        AiCenterActivity.handleScanResult(Ref.BooleanRef(), result, owner as AiCenterActivity, Ref.BooleanRef())
    }
}
