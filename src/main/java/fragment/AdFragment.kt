package fragment

import android.view.View
import androidx.fragment.app.Fragment
import ads.mediation.LoadedAd
import feature.AdHost

/**
 * A fragment that shows a banner in the ad container of its [adHost]. The container is shown only
 * while a banner is held.
 */
open class AdFragment : Fragment() {
    @JvmField var bannerAd: LoadedAd? = null
    @JvmField var adShown = false
    @JvmField var adContainerVisible = false
    /** The part of the screen holding the ad container (an [AdHost]). */
    @JvmField var adHost: Any? = null

    /** Shows the container when a banner is held (force: even if one was shown before). */
    open fun showAd(force: Boolean, preload: Boolean) {
        if (adShown && !force) return
        val visible = bannerAd != null
        adContainerVisible = visible
        (adHost as? AdHost)?.adContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        bannerAd?.destroy()
        bannerAd = null
        super.onDestroyView()
    }
}
