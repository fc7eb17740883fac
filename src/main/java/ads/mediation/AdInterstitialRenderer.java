/*
 * Satisfies the Google Mobile Ads mediation interstitial contract for this program. The only state
 * it holds is the MediationAdLoadCallback handed to the constructor, kept in a public final field;
 * the configuration argument is not stored.
 */
package ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class AdInterstitialRenderer implements MediationInterstitialAd {
    public final MediationAdLoadCallback callback;

    public AdInterstitialRenderer(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback) {
        this.callback = mediationAdLoadCallback;
    }

    @Override
    public final void showAd(Context context) {
    }
}
