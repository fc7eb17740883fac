package ads.mediation

import android.content.Context
import core.MintegralInfo

/** Where the ad SDKs run: the app context and the account data of the networks that need it. */
class AdEnvironment {
    companion object {
        /** Mintegral's app id and key, once the remote config has given them. */
        @JvmField var mintegralInfo: MintegralInfo? = null

        @JvmStatic
        fun getContext(): Context? = AdSdkState.getContext()
    }
}
