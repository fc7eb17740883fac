/*
 * Runs the app's startup work as one suspend sequence, each step finishing before the next begins.
 * After a short delay it sets up Firebase Remote Config once, refreshes location and widget data
 * on the IO dispatcher, and asks the home widget to refresh. It then registers three broadcast
 * receivers and runs deferred init. Last, it schedules a periodic push worker. The receivers are
 * kept in the static instance fields of their classes, and the Remote Config setup is guarded by a
 * flag shared through AdConfigStore.
 */
package app.bootstrap

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.browser.ads.AdConfigStore
import app.browser.ads.DelayedAppInitJob as DeferredInit
import app.browser.ads.SessionManager
import app.browser.ads.ToastHelper
import app.subtitle.SubtitleHelper
import app.util2.AppUtils
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.push.PushWorker
import com.tools.web.hi.browser.receiver.NetworkReceiver
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import push.HomeKeyReceiver
import push.ScreenStateReceiver

class StartupTask(private val application: BaseApplication) {

    /**
     * Must be called from a coroutine. The two delays add about two seconds before the widget
     * steps, and every step not wrapped in withContext runs on the caller's dispatcher.
     */
    suspend operator fun invoke() {
        delay(1000)

        // 1. Firebase Remote Config: settings, defaults, fetch and live updates (only once)
        if (!AdConfigStore.initialized.getAndSet(true)) {
            Firebase.remoteConfig?.apply {
                // With a minimum interval of 3600 seconds, fetches made within an hour of the last
                // successful one are served from the cache.
                setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 })
                setDefaultsAsync(AdConfigStore.defaults)
                fetchAndActivate()?.addOnCompleteListener { AdConfigStore.applyFetchResult(it) }
            }?.let { remoteConfig ->
                remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        // Live updates are only activated here; applyFetchResult is not called for
                        // them.
                        remoteConfig.activate()
                    }

                    override fun onError(error: FirebaseRemoteConfigException) {
                    }
                })
            }
        }

        // 2. Update Location
        withContext(Dispatchers.IO) {
            com.tools.web.hi.browser.ads.LocationUpdateHelper.checkAndUpdateLocation()
        }

        delay(1000)

        // 3. Sync Widget
        if (SessionManager.getAccountId() != -1L) {
            // The widget sync is skipped when the account id is -1L.
            withContext(Dispatchers.IO) {
                widget.IntentUtils.updateWidget()
            }
        }

        // 4. Ask the home widget to refresh
        val context = AppUtils.getApplication()
        // The explicit component means only HomeWidgetProvider receives this action string.
        val widgetIntent = Intent(context, HomeWidgetProvider::class.java).apply {
            action = "ACTION_WIDGET_UPDATE"
        }
        context.sendBroadcast(widgetIntent)

        SubtitleHelper.initFirebaseMessaging()

        // 5. Initialize Network Receiver
        NetworkReceiver.instance = NetworkReceiver()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        ToastHelper.registerReceiverCompat(application, NetworkReceiver.instance, filter)

        // 6. Initialize Home Key Receiver
        HomeKeyReceiver.instance = HomeKeyReceiver()
        val homeKeyFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        ToastHelper.registerReceiverCompat(application, HomeKeyReceiver.instance, homeKeyFilter)

        // 7. Initialize Screen State Receiver (Screen On/Off/Unlock)
        val pushInstance = ScreenStateReceiver()
        // The handler is assigned before the receiver is published and registered, so the field is
        // already set when the first broadcast can arrive.
        pushInstance.handler = Handler(Looper.getMainLooper())
        ScreenStateReceiver.instance = pushInstance
        val screenFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // The instance is read back through the nullable static field, so registration is skipped
        // if that field is null at this point.
        ScreenStateReceiver.instance?.let {
            ToastHelper.registerReceiverCompat(application, it, screenFilter)
        }

        DeferredInit.run()

        // 8. Schedule the periodic push worker (failures are ignored)
        runCatching {
            // runCatching swallows any exception from the WorkManager setup, so a failure here
            // still lets startup finish, only without the push worker.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Fifteen minutes is the shortest repeat interval WorkManager accepts for periodic
            // work.
            val builder = PeriodicWorkRequest.Builder(PushWorker::class.java, 15, TimeUnit.MINUTES)
            builder.setConstraints(constraints)
            builder.addTag("PushWorker")
            val workRequest = builder.build()
            // KEEP leaves an already enqueued PushWorker schedule untouched, so running this on
            // every launch does not reset its timer.
            WorkManager.getInstance(application)
                .enqueueUniquePeriodicWork("PushWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }
}
