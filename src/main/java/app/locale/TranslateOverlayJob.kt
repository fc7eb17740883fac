package app.locale

import app.browser.ads.ToastHelper
import kotlinx.coroutines.launch
import java.util.Collections

class TranslateOverlayJob(
    private val ocrResult: T7.e_2,
    private val sourceLang: String,
    private val pageIndex: Int,
    private val callback: Function3<Any?, Any?, Any?, Any?>
) {

    fun run() {
        // A read-only view, not a copy, so later changes to ocrResult.a show through.
        val blocks = Collections.unmodifiableList(ocrResult.a)
        // run returns at once; blocks are built later in appScope.
        ToastHelper.appScope.launch {
            BuildTextBlocksJob(pageIndex, blocks, sourceLang, callback).run()
        }
    }
}
