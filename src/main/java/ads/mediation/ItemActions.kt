package ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Passes an AdMob full-screen ad's events to the adapter that showed it ([kind] tells which
 * adapter: 0 interstitial, 1 preloaded app open, 2 preloaded interstitial, 3 app open; all report
 * the same way).
 */
class ItemActions(@JvmField val adapter: BaseAdAdapter, @JvmField val kind: Int) : FullScreenContentCallback() {
    override fun onAdImpression() {
        adapter.onImpression()
    }

    override fun onAdClicked() {
        adapter.onClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        adapter.onClosed(0)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        adapter.onShowFailed(error.code, error.message)
    }
}
