/*
 * Routes Firebase Remote Config realtime callbacks for two roles chosen by kind. With kind 0,
 * target is the RemoteConfig instance and an update touching any ad key re-reads both config
 * caches; failures are only traced. With any other kind, target is the realtime HTTP client, which
 * is marked failed and given the error, while updates do nothing.
 */
package app.browser.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException as Random2
import com.google.firebase.remoteconfig.ConfigUpdate as RandomProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.text.TextBindingAdapter
import app.callbacks.CompletionListener
import continuations.TaskContinuation
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient as UpdateHandler
import com.google.android.gms.tasks.Tasks
import java.util.Objects

class ConfigDispatcher(
    // Единый callback для обоих контекстов
    val target: Any?,
    val kind: Int
) {

    private fun handleConfigUpdate(configUpdate: RandomProvider) {

    }

    fun onFailure(error: Random2) {
        when (kind) {
            0 -> TextBindingAdapter.trace(this)

            else -> {
                // The failed flag is set under the client's own lock before the error is
                // forwarded; any other target type makes the cast throw.
                val wrapper = target as UpdateHandler
                synchronized(wrapper) { wrapper.failed = true }
                target.propagateError(error)
            }
        }
    }

    fun onConfigUpdate(configUpdate: RandomProvider) {
        when (kind) {

            0 -> {
                TextBindingAdapter.trace(this)
                val newConfigs = configUpdate.updatedKeys
                Objects.toString(newConfigs)

                // Only keys in AdConfigStore.defaults trigger work, and break makes one update
                // start the reload once even when several such keys changed. After both cache
                // reads finish, the continuation runs on the Remote Config executor.
                for (key in AdConfigStore.defaults.keys) {
                    if (newConfigs.contains(key)) {
                        TextBindingAdapter.trace(this)
                        val remoteConfig = target as RemoteConfig
                        val primaryTask = remoteConfig.primaryCache.get()
                        val secondaryTask = remoteConfig.secondaryCache.get()

                        Tasks.whenAllComplete(primaryTask, secondaryTask)
                            .continueWithTask(remoteConfig.executor, TaskContinuation(20, remoteConfig, primaryTask, secondaryTask))
                            .addOnCompleteListener(CompletionListener(3))
                        break
                    }
                }
            }

            else -> {

            }
        }
    }
}
