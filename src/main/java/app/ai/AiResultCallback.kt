package app.ai

import androidx.activity.result.ActivityResult
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlin.jvm.internal.Ref

/**
 * Runs once the interstitial shown after a document scan has closed (or none showed): the AI
 * center handles the scan's [result]. [handled] limits that to one run.
 */
class AiResultCallback(
    private val activity: AiCenterActivity,
    private val handled: Ref.BooleanRef,
    private val result: ActivityResult?,
    private val pdfOption: Ref.BooleanRef,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(shown: Any?): Any? {
        AiCenterActivity.handleScanResult(handled, result, activity, pdfOption)
        return Unit
    }
}
