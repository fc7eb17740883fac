package app.locale

import app.browser.ads.ToastHelper
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.launch
import java.util.Collections

class TranslateOverlayJob(
    private val ocrResult: Text,
    private val sourceLang: String,
    private val pageIndex: Int,
    private val callback: Function3<Any?, Any?, Any?, Any?>
) {

    fun run() {
        // A read-only view, not a copy, so later changes to the result's blocks show through.
        val blocks = Collections.unmodifiableList(ocrResult.textBlocks)
        // run returns at once; blocks are built later in appScope.
        ToastHelper.appScope.launch {
            BuildTextBlocksJob(pageIndex, blocks, sourceLang, callback).run()
        }
    }
}
