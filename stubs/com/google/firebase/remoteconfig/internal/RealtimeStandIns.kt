// Stand-in for the realtime-update parts of Firebase Remote Config (firebase-config is not served
// here): only the members the app calls. There is no config server, so a realtime connection is
// never opened and no update ever arrives.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import java.util.concurrent.ScheduledExecutorService

/** Fetches config from the server; here there is none. */
class ConfigFetchHandler

/** The cached config values of one kind (fetched, activated or defaults). */
class ConfigCacheClient

/** Fetch and realtime metadata (backoff, last template version). */
class ConfigMetadataClient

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
    /** Would open the stream after [delayMillis]; without a server nothing is opened. */
    fun makeRealtimeHttpConnection(delayMillis: Long) {}
}
