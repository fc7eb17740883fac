package relay

import ads.mediation.AdValueInfo
import ads.mediation.BaseAdAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Passes an AdMob ad's paid events to its adapter as the eCPM they amount to: one impression
 * that earned valueMicros is valueMicros / 1000 per thousand, in the currency's units. [kind] tells
 * the adapter: 25 interstitial, 15 preloaded app open, 17 preloaded interstitial.
 */
class EventRelay(@JvmField val adapter: BaseAdAdapter, @JvmField val kind: Int) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        adapter.onPaid(AdValueInfo(value.valueMicros / 1000.0, value.precisionType))
    }
}
