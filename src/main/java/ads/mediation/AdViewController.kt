package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import com.mbridge.msdk.out.MBSplashHandler

/**
 * The Mintegral app-open (splash) adapter: it preloads the unit's splash, by the bid's token
 * ("gipAsAJt") when there is one.
 */
class AdViewController(adSpec: Any?) : BaseAdAdapter(adSpec) {
    @JvmField var splashHandler: MBSplashHandler? = null

    override fun loadAd(unitId: String, params: HashMap<String, Any?>) {
        val handler = MBSplashHandler(params["efbl"]?.toString() ?: "", unitId)
        splashHandler = handler
        val token = params["gipAsAJt"]?.toString()
        if (token.isNullOrEmpty()) handler.preLoad() else handler.preLoadByToken(token)
    }

    override fun isCached(): Boolean = splashHandler?.isReady() == true

    override fun show(activity: Activity): Boolean = isCached()

    /** The container the splash is shown in; hidden again when the splash is dismissed. */
    @JvmField var view: ViewGroup? = null

    override fun show(activity: Activity, container: ViewGroup?): Boolean {
        view = container
        return isCached()
    }

    override fun releaseAd() {
        splashHandler = null
    }
}
