package app.ads3

import app.media.MediaPolicy
import app.policy.BackoffPolicy
import app.util5.MultiServiceHub
import org.json.JSONObject

/** Settings built for a while: valid until [expiresAtMillis], with the upload limits after it. */
class AdConfig(
    @JvmField val expiresAtMillis: Long,
    @JvmField val backoffPolicy: BackoffPolicy,
    @JvmField val mediaPolicy: MediaPolicy,
    @JvmField val uploadRatePerMinute: Double,
    @JvmField val backoffBase: Double,
    @JvmField val backoffStepSeconds: Int
) {
    fun isExpired(nowMillis: Long): Boolean = expiresAtMillis < nowMillis
}

/** Builds an [AdConfig] from a settings document. */
interface AdConfigProvider {
    fun buildFromJson(hub: MultiServiceHub, obj: JSONObject): AdConfig
}
