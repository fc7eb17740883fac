package ads.mediation

import android.app.Application
import android.content.Context
import app.model.AdRequestInfo
import com.tradplus.ads.base.bean.TPAdInfo
import config.AdSettings
import config.Credentials
import ads.mediation.AdEnvironment
import model.AdPlacement
import model.WindowMode
import model.WindowPolicy

/**
 * Global state shared by the ad integration.
 */
abstract class AdSdkState {

    companion object {

        @JvmField var videoMuted = false
        @JvmField var country = ""
        @JvmField var settings: AdSettings? = null
        @JvmField var channel = ""
        @JvmField var lastLoadTime = 0L
        @JvmField val startTime = -1L
        @JvmField val endTime = -1L
        @JvmField val cache = HashMap<Any?, Any?>()
        @JvmField var userId = ""
        @JvmField var credentials: Credentials? = null
        @JvmField var parser: Any? = null
        @JvmField var application: Application? = null
        @JvmField var deviceId = ""
        @JvmField var retryCount = 0
        @JvmField var environment: AdEnvironment? = null
        @JvmField var windowMode = WindowMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT
        @JvmField val windowPolicy = WindowPolicy.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT
        @JvmField var items: List<Any?>? = null
        @JvmField var advertisingId = ""

        @JvmField var sessionId = ""
        @JvmField var analytics: Any? = null
        @JvmField var configStore: AdConfigStore? = null
        @JvmField var appVersion = ""
        @JvmField val restrictions = LinkedHashMap<String, Set<Int>>()
        @JvmField var language = ""
        @JvmField var client: Any? = null
        @JvmField var reporter: Any? = null
        @JvmField var asyncRefresh: Boolean = false
        @JvmField var mode = 1


        /** The same object under the name Java callers use. */
        @JvmField val INSTANCE = this

        /** The app key sent with every ad event. */
        @JvmField var appKey = ""
        /**
         * What TopOn's start reads: its app id ([HistoryWriteDao.primary]), app key (secondary) and
         * the asset path of a local strategy (tertiary); null until set, and the start then fails.
         */
        @JvmField var strategy: app.data.HistoryWriteDao? = null
        /** The app's registration with Pangle, read when its SDK starts; null until set. */
        @JvmField var tracker: AppTracker? = null
        /** Parameters added to each event when set. */
        @JvmField var adHolder: Any? = null
        /** The request of the last clicked ad. */
        @JvmField var placementStore: AdRequestInfo? = null
        /** Whether ads may be preloaded now. */
        @JvmField var preloadEnabled = true
        /** The last request of each unit id. */
        @JvmField val lastRequests = HashMap<String, AdRequestInfo>()

        @JvmStatic
        fun resolveContext(): Context? = getContext()

        @JvmStatic
        fun isInitialized(): Boolean = application != null

        /** The last request made for unitId, or null. */
        @JvmStatic
        fun get(unitId: String): AdRequestInfo? = lastRequests[unitId]

        /** The eCPM a TradPlus ad reports, exact when it has it. */
        fun getPrice(info: TPAdInfo): Double {
            val text = info.ecpmExact?.takeIf { it.isNotBlank() } ?: info.ecpm
            return text?.trim()?.toDoubleOrNull() ?: 0.0
        }

        /** A paid-event value for a TradPlus ad loaded at price. */
        @JvmStatic
        fun toAdValue(price: Double, info: TPAdInfo?): AdValueInfo {
            val reported = if (info != null) getPrice(info) else 0.0
            val rank = info?.adNetworkId?.toIntOrNull() ?: 0
            return AdValueInfo(if (reported > 0) reported else price, rank)
        }

        /** A placement's default waterfall ships as the asset "<placementId>.json". */
        @JvmStatic
        fun hasDefaultConfig(placementId: String): Boolean {
            val ctx = getContext() ?: return false
            return try {
                ctx.assets.open("$placementId.json").close()
                true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun readDefaultConfig(context: Context, placementId: String): String? = try {
            context.assets.open("$placementId.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun hasTimeWindow(): Boolean {
            return startTime > 0 || endTime > 0
        }

        @JvmStatic
        fun hasConfigStore(): Boolean {
            return configStore != null
        }

        /**
         * Placements load lazily: first the cached copy, then a blocking refresh, each only if the
         * map is still empty. Returns null when there is no store, no context, or still no
         * placements.
         */
        @JvmStatic
        fun getPlacement(key: String): AdPlacement? {
            val store = configStore
            if (store != null) {
                val context = getContext()
                if (context != null) {
                    val map = store.placements
                    if (map.isEmpty()) {
                        store.loadCached(context)
                    }
                    if (map.isEmpty()) {
                        store.refresh(context, false)
                    }
                    if (map.isNotEmpty()) {
                        if (AdConfigStore.needsRefresh(context)) {
                            // A stale config is refreshed in the background only when asyncRefresh
                            // is set and a network is present; otherwise it refreshes on the
                            // caller's thread. With the background path, this call still reads the
                            // map as it stands.
                            if (asyncRefresh && NetworkState.type() != 0) {
                                Lb.G_2.x(kotlinx.coroutines.GlobalScope, kotlinx.coroutines.Dispatchers.IO, null, ConfigRefreshTask(store, context, null, 0), 2)
                            } else {
                                store.refresh(context, false)
                            }
                        }
                        return map[key] as AdPlacement?
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isRestricted(key: String, position: Int): Boolean {
            // An empty key is never restricted. A -1 in a key's set restricts every position; e.g.
            // {2} restricts only position 2, while {-1} restricts all.
            if (key.isEmpty()) {
                return false
            }
            val positions = restrictions[key]
            return (positions != null && positions.contains(-1)) || (positions != null && positions.contains(position))
        }

        @JvmStatic
        fun getContext(): Context? {
            // With no Application stored, it is looked up reflectively on framework classes and
            // cached. That path returns applicationContext, and returns null if both lookups fail.
            return application ?: run {
                var current: Application? = null
                var app: Application? = try {
                    val at = Class.forName("android.app.ActivityThread")
                    val method = at.getMethod("currentApplication")
                    method.invoke(null) as Application
                } catch (e: Exception) { null }

                if (app == null) {
                    try {
                        val ag = Class.forName("android.app.AppGlobals")
                        val method = ag.getMethod("getInitialApplication")
                        app = method.invoke(null) as Application
                    } catch (e: Exception) { }
                }
                application = app
                current = application
                current?.applicationContext
            }
        }
    }
}
