package com.facebook.appevents

import android.content.res.Resources
import android.util.TypedValue

/**
 * The app's dimension helper, which the shrinker moved into this package under this name.
 */
object i_2 {
    /** The given number of density-independent pixels in pixels of this screen. */
    @JvmStatic
    fun l(dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    /**
     * Reads out a Pangle ad for the mediation adapter factory's checks (AdAdapterFactory, platform
     * case 3); Pangle's ad shows none of the fields read, so the result is empty.
     */
    @JvmStatic
    fun a(ad: Any?, type: ads.mediation.AdConfig2?): ads.mediation.AdLoadResult? =
        if (ad is com.bytedance.sdk.openadsdk.api.PAGAd) ads.mediation.AdLoadResult() else null
}
