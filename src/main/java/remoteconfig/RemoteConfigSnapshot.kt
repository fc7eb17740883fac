package remoteconfig

import org.json.JSONArray
import org.json.JSONObject

/**
 * One fetched remote config: its parameter values [configs], when it was fetched [fetchTime], and
 * the rollouts it takes part in [rolloutsMetadata].
 */
class RemoteConfigSnapshot(
    @JvmField val configs: JSONObject,
    @JvmField val fetchTime: Long,
    @JvmField val rolloutsMetadata: JSONArray,
)
