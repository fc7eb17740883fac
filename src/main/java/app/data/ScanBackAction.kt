package app.data

import androidx.activity.result.ActivityResult
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlin.jvm.internal.Ref

/** Once the interstitial shown after a document scan closes, the scan's [result] is handled. */
class ScanBackAction(
    private val handled: Ref.BooleanRef,
    private val result: ActivityResult?,
    private val activity: AiCenterActivity,
    private val pdfOption: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() = AiCenterActivity.handleScanResult(handled, result, activity, pdfOption)
}
