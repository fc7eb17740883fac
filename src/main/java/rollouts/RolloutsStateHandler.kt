/*
 * Turns each entry of rolloutsState.a into an O6.b_2 value, cutting the value string to 256
 * characters. It offers the list to the holder in userMetadata.z under that holder's lock. When
 * holder.c returns true, holder.a() is wrapped in ApplicationState(19, ...) and passed through
 * userMetadata.w.
 */
package rollouts

import android.util.Log
import tasks.ApplicationState

class RolloutsStateHandler(@JvmField val userMetadata: S6.c_2) {

    fun syncRollouts(rolloutsState: t7.d_2) {
        val events = rolloutsState.a.map { rollout ->
            val item = rollout as t7.c_2
            val rolloutId = item.b
            val variantId = item.d
            val parameterValue = item.e
            val parameterKey = item.c
            val version = item.f

            // A 300-character value is cut to its first 256 characters; values of 256 or fewer
            // pass unchanged.
            val truncatedVal = if (parameterValue.length > 256) {
                parameterValue.substring(0, 256)
            } else {
                parameterValue
            }

            O6.b_2(rolloutId, variantId, truncatedVal, parameterKey, version)
        }

        val holder = userMetadata.z as O6.n_2

        // Holding the holder's lock makes the change check and the state read one step, so
        // concurrent syncs cannot interleave between them.
        synchronized(holder) {
            if (holder.c(events)) {
                val updatedState = holder.a()
                (userMetadata.w as N6.c_2).b.a(
                    ApplicationState(19, userMetadata, updatedState)
                )
            }
        }

        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }
}
