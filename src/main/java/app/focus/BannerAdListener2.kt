package app.focus

import android.view.View
import app.ads2.AdListener2
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity

/**
 * The ad listener the screens hand to a banner or native show, chosen by [kind]: once the ad is
 * closed or could not be shown, the screen's ad slot stays visible only while it still holds an ad
 * (1: the scan result screen, 3: the main screen, 15: the PDF reader, 12: a list row's native
 * slot, which then hides).
 */
class BannerAdListener2(private val target: Any, private val kind: Int) : AdListener2 {

    override fun onAdClose() = update(false)

    override fun onAdNotShown() = update(false)

    private fun update(shown: Boolean) {
        when (kind) {
            1 -> {
                val activity = target as ResultActivity
                if (activity.isFinishingOrDestroyed()) return
                val visibility = if (activity.bannerAd != null) View.VISIBLE else View.GONE
                activity.binding.flBanner.visibility = visibility
                activity.binding.vBannerLine.visibility = visibility
            }
            3 -> {
                val activity = target as MainActivity
                if (activity.isFinishingOrDestroyed()) return
                val visibility = if (activity.bannerAd != null) View.VISIBLE else View.GONE
                activity.binding.flBanner.visibility = visibility
                activity.binding.vBannerLine.visibility = visibility
            }
            15 -> {
                val activity = target as PdfReaderActivity
                if (activity.isFinishingOrDestroyed()) return
                val visibility = if (activity.bannerAd != null) View.VISIBLE else View.GONE
                activity.binding.container.visibility = visibility
                activity.binding.divider.visibility = visibility
            }
            else -> if (!shown) (target as View).visibility = View.GONE
        }
    }
}
