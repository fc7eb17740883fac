package ads.mediation

import android.content.Context

/** Builds the adapters of the mediation platforms once it is set up with the app context. */
interface AdPlatformBridge {
    fun init(context: Context)
    fun setUserId(userId: String?)
    fun setDebug(debug: Boolean)
    fun createAdapter(source: Any?, platform: AdPlatform, type: AdConfig2?): AdLoadResult?
}
