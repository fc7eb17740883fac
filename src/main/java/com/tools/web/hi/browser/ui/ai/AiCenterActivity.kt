/*
 * Runs the AI center screen: setup hooks AiLayoutListener to a grid container's global layout,
 * passing it a limit from the launching intent. refreshCenter closes the center through
 * finishAiCenter. Document scans come back through scanLauncher, and handleScanResult hands the
 * scanned PDF file to savePdf, which runs SavePdfScanJob on the app-wide scope. Destroying the
 * activity zeroes both UnlockManager credit counters.
 */
package com.tools.web.hi.browser.ui.ai

import app.ai.finishAiCenter
import app.ai.AiCenterViewModel
import app.ai.AiLayoutListener
import app.ai.SavePdfScanJob
import app.ai.UnlockManager
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.ui.binding.ChatStatsBinding
import callbacks.ScanResultCallback
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.coroutines.launch
import app.browser.ads.AppScope
import java.io.File
import kotlin.jvm.internal.Ref

class AiCenterActivity :
    BaseActivity<ChatStatsBinding, AiCenterViewModel>() {
    companion object {
        /** Opens the AI center on the entry that [code] names. */
        @JvmStatic
        fun show(context: android.content.Context, code: Int) = app.feed.ActivityLauncher.openAiCenter(context, code)

        /**
         * The entry the center was opened on (horoscope, writing, translate) has run: the center
         * closes itself shortly after.
         */
        @JvmStatic
        fun handleEntry(activity: AiCenterActivity) = activity.refreshCenter()

        /**
         * Turns one document-scanner result into a saved PDF. Only a RESULT_OK result whose data
         * carries a GmsDocumentScanningResult with a PDF reaches savePdf, with pdfOption's current
         * value as the option; null results, other codes or a missing extra save nothing.
         */
        @JvmStatic
        fun handleScanResult(
            handled: Ref.BooleanRef,
            result: ActivityResult?,
            activity: AiCenterActivity,
            pdfOption: Ref.BooleanRef,
        ) {
            if (handled.element) {
                return
            }
            // The flag is set before the result is examined, so even a null or cancelled result
            // uses it up and any later call with the same flag returns at once.
            handled.element = true
            if (result != null) {
                val option = pdfOption.element
                val scanResult = result.data
                    ?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")
                if (result.resultCode == Activity.RESULT_OK && scanResult != null) {
                    val pages = scanResult.pages
                    if (pages != null) {
                        for (page in pages) {
                            // Fails if the first page carries no image
                            val imageUri: Uri = pages[0].imageUri
                        }
                    }
                    val pdf = scanResult.pdf
                    if (pdf != null) {
                        // The PDF uri is treated as a local file path, and the saved name is that
                        // path's last segment; a uri with no path makes the non-null assertion
                        // throw.
                        val file = File(pdf.uri.path!!)
                        val fileName = file.name
                        activity.savePdf(file, fileName, option)
                    }
                }
            }
        }
    }

    var loading = false

    /** Read and cleared by the next scan result, which hands it on as the PDF option. */
    var closeBySelf = false

    /**
     * [closeBySelf] under the name the layout listener sets once the PDF section has been laid out
     * and reported.
     */
    var summaryRequested: Boolean
        get() = closeBySelf
        set(value) { closeBySelf = value }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    val scanLauncher: ActivityResultLauncher<IntentSenderRequest> = this.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        ScanResultCallback(this, 1),
    )

    /**
     * The call runs in lifecycleScope, so it is cancelled together with this activity's lifecycle.
     */
    fun refreshCenter() {
        lifecycleScope.launch {
            finishAiCenter(this@AiCenterActivity)
        }
    }

    /**
     * AppScope is used instead of lifecycleScope, so the save is not tied to this activity's
     * lifecycle; the job is built and invoked at once inside the coroutine.
     */
    fun savePdf(file: File, fileName: String, option: Boolean) {
        AppScope.launch {
            SavePdfScanJob(fileName, file, this@AiCenterActivity, option)()
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Defaults to 0 when there is no intent or no such extra.
        val limit: Int = intent?.getIntExtra("zfngwjaktk", 0) ?: 0
        (binding!! as ChatStatsBinding).statsGridContainer3.viewTreeObserver.addOnGlobalLayoutListener(
            AiLayoutListener(this, limit)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, after the base class's own teardown.
        UnlockManager.apply {
            translateCredits = 0
            chatCredits = 0
        }
    }

    override fun createViewModel(): AiCenterViewModel {
        // Scoped to this activity, so repeated calls return the same instance while it lives.
        val provider = ViewModelProvider(this)
        return provider[AiCenterViewModel::class.java]
    }

    override fun createBinding(): ChatStatsBinding = ChatStatsBinding.inflate(layoutInflater)

    override fun initUi() = Unit
}
