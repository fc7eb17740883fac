/*
 * Serves as a callback for PdfReaderActivity whose callbackType picks the action. Type 0 shows an
 * interstitial and chains a type 2 callback after it. Type 1 takes a File, opening it in the pdf
 * view, or finishes the activity when the File is null. Any other type shows an interstitial and
 * finishes, unless the activity is already finishing or destroyed.
 */
package app.browser.task

import app.ads2.AdManager
import app.browser.ads.AppHelper
import app.ui.binding.PdfViewerBaseBinding
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import java.io.File

class PdfReaderCallback(
    private val activity: PdfReaderActivity,
    private val callbackType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                val adItem = AdManager.showInterstitialAd(activity, "HB_PDF_detail_insert", null, true)
                AppHelper.showAd(activity, adItem, false, PdfReaderCallback(activity, 2))
            }
            1 -> {
                val file = p1 as File?
                if (file != null) {
                    val binding = activity.binding!!
                    val pdfView = (binding as PdfViewerBaseBinding).pdfView
                    activity.configurePdfView(pdfView.fromFile(file))
                } else {
                    activity.finish()
                }
            }
            else -> {
                if (!activity.isFinishingOrDestroyed()) {
                    AdManager.showInterstitialAd(activity, "HB_PDF_detail_insert")
                    activity.finish()
                }
            }
        }
    }
}
