// Stand-in for the realtime-update parts of Firebase Remote Config (firebase-config is not served
// here): only the members the app calls. There is no config server, so a realtime connection is
// never opened and no update ever arrives.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock
import java.util.Date
import java.util.concurrent.ScheduledExecutorService

/** Fetches config from the server; here there is none. */
class ConfigFetchHandler

/** The cached config values of one kind (fetched, activated or defaults). */
class ConfigCacheClient {
    @Volatile
    private var container: Any? = null

    /** The values held, null when there are none. */
    fun get(): Task<Any?> = Tasks.forResult(container)

    /** Holds [values] from now on. */
    fun put(values: Any?): Task<Any?> {
        container = values
        return Tasks.forResult(values)
    }
}

/** Fetch and realtime metadata (backoff, last template version). */
class ConfigMetadataClient {
    /** Until when realtime connections wait after failures; no failure is recorded here. */
    class BackoffState(@JvmField val retryAfter: Date)

    fun getBackoffState(): BackoffState = BackoffState(Date(0L))
}

/** The realtime stream of config updates for [listeners]. */
class ConfigRealtimeHttpClient(
    val firebaseApp: FirebaseApp?,
    val installations: FirebaseInstallationsApi?,
    val fetchHandler: ConfigFetchHandler?,
    val cacheClient: ConfigCacheClient?,
    val context: Context?,
    val listeners: MutableSet<Any>,
    val metadataClient: ConfigMetadataClient?,
    val executor: ScheduledExecutorService?,
) {
    /** Set when a stream failed, so the next one waits for the backoff. */
    @JvmField
    var failed = false

    /** Hands [error] to each listener. */
    fun propagateError(error: FirebaseRemoteConfigException) {
        for (listener in listeners.toList()) (listener as? ConfigUpdateListener)?.onError(error)
    }

    /** Whether a stream is being opened or is open. */
    @JvmField
    var connectionRunning = false

    @JvmField
    val clock: Clock = DefaultClock.getInstance()

    /** A stream may open only for listeners and only when none runs. */
    fun canMakeConnection(): Boolean = listeners.isNotEmpty() && !connectionRunning

    /** Would open the stream after [delayMillis]; without a server nothing is opened. */
    fun makeRealtimeHttpConnection(delayMillis: Long) {}

    /** Tries again later, after a failed stream. */
    fun retryConnection() = makeRealtimeHttpConnection(0L)
}
