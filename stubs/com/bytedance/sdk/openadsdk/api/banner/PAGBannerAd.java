// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.PAGNoFill;

/** A banner. */
public abstract class PAGBannerAd extends PAGAd {
    public abstract View getBannerView();
    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);
    public abstract void destroy();

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGNoFill.post(() -> listener.onError(PAGNoFill.CODE, PAGNoFill.MESSAGE));
    }
}
