/*
 * The Application class that holds app-wide static state: the instance, the open activities, the
 * current activity, flags, orientation and a locale-aware context. It also runs process startup.
 * attachBaseContext sets up preferences and the localized context before onCreate.
 * onConfigurationChanged rebuilds the context and records the new orientation. onCreate installs
 * the crash handler and keeps WebView data apart per process, then stops unless this is the main
 * process. In the main process it initializes the key-value store first, because the version
 * migration, the ad setup and later steps read it, then starts ads, attribution, downloads and the
 * lifecycle callbacks.
 */
package com.tools.web.hi.browser.app

import theme.ThemeKey
import app.coroutines.Coroutines
import connect.ConnectFactory
import listener.ListenerFactory
import appbase.AppBase
import collection.Lists

import app.ads2.AdManager
import app.background.EventReporter
import app.bootstrap.AppLifecycleCallbacks
import app.bootstrap.cancelNotificationsJob
import app.bootstrap.CrashHandler
import app.bootstrap.StartupTask
import app.browser.ads.AppHelper
import app.browser.ads.AppScope
import app.browser.ads.ClipboardChangeListener
import app.browser.ads.MmkvStore
import app.browser.ads.NavigationManager
import app.browser.ads.SessionManager
import app.base.BaseActivity
import app.data.ApplicationState
import app.dispatch.ContextHolder
import app.dispatch.MultiRoleHandler
import app.download3.DownloadClient
import app.feedback.LazyProvider
import app.util2.AppUtils
import push.AdRevenueTracker

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.webkit.WebView

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import android.os.PowerManager

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.RandomAccessFile

class BaseApplication: AppBase() {
    companion object {
        @JvmField
        var appState: ApplicationState? = null
        /**
         * Set in attachBaseContext and replaced on every configuration change. Reading it before
         * attachBaseContext throws UninitializedPropertyAccessException.
         */
        lateinit var localizedContext: Context
        @JvmField
        var inForeground = false
        @JvmField
        var initialized = false
        /** The name the ad rows read: ads may load once the app has initialized. */
        val adsReady: Boolean get() = initialized
        @JvmField
        var lastResumeTime = -1L
        /**
         * Assigned at the start of onCreate. canLoadAds reads it, so using that property earlier
         * throws.
         */
        lateinit var instance: BaseApplication
        @JvmField
        var currentActivity: Activity? = null
        /**
         * The list behind activities and topActivity. For example, with [A, B, C] and current C,
         * topActivity finds index 2 and returns B. If the current activity is first or not in the
         * list, the index becomes −1 or −2 and the result is null.
         */
        @JvmField
        val emptyList: MutableList<Activity> = Lists.create()

        /** The screen that back returns to: the open activity under the current one, or null. */
        @JvmStatic
        val topActivity: Activity? get() = emptyList.getOrNull(emptyList.indexOf(currentActivity) - 1)

        /** The open activities, oldest first (the list above under the name its callers use). */
        @JvmStatic
        val activities: MutableList<Activity> get() = emptyList

        @JvmField
        var orientation: Int = Configuration.ORIENTATION_PORTRAIT

        /** Whether an open activity is not one of the app's own screens (an ad's full-screen page, say). */
        /** Whether ads may load at all: on, and consented to. */
        @JvmStatic
        val canLoadAds: Boolean get() = app.ads2.AdManager.isAdEnabled(instance)

        @JvmStatic
        fun hasNonBaseActivity(): Boolean = activities.any { it !is BaseActivity<*, *> }
    }

    override fun attachBaseContext(base: Context?) {
        // Runs before onCreate. Preferences are only set up when a base context is given, and the
        // locale is the first entry of the default LocaleList.
        if (base != null) {
            AppUtils.prefs = base.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        }
        ThemeKey.locale = LocaleList.getDefault()[0]
        localizedContext=ThemeKey.createLocalizedContext(base)
        super.attachBaseContext(base)

    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ThemeKey.locale = LocaleList.getDefault()[0]
        // A configuration context built from the new configuration lets the localized context
        // follow a locale change made while the app runs.
        localizedContext = ThemeKey.createLocalizedContext(AppUtils.getContext().createConfigurationContext(newConfig))
        orientation = newConfig.orientation
    }



    override fun onCreate() {
        super.onCreate()
        instance = this
        // What utilcodex's own provider does at a device's start (no manifest merge brings it here): Utils.getApp() is this.
        com.blankj.utilcode.util.Utils.init(this)
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The existing default handler is wrapped, and the type check keeps a CrashHandler from
        // being wrapped in another.
        if(defaultHandler !is CrashHandler){
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
        }
        // Application.getProcessName needs API 28. A secondary process gets a WebView
        // data-directory suffix, since processes may not share one WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
            else {
                // In the main process, an existing lock file is probed. If tryLock gets the lock
                // it is released at once. If the lock is held elsewhere, or opening the file
                // fails, the file is deleted and created again empty.
                val path = applicationContext.dataDir.absolutePath + "/app_webview/webview_data.lock"
                val file = File(path)
                if (file.exists()) {
                    try {
                        RandomAccessFile(file, "rw").channel.use { channel ->
                            val lock = channel.tryLock()
                            if (lock != null) lock.close()
                            else {
                                try {
                                    if (file.exists() && file.delete()) file.createNewFile()
                                } catch (e2: Throwable) { e2.printStackTrace() }
                            }
                        }
                    } catch (e1: Throwable) {
                        e1.printStackTrace()
                        try {
                            if (file.exists() && file.delete()) file.createNewFile()
                        } catch (e2: Throwable) { e2.printStackTrace() }
                    }
                }
            }
        }
        val currentProcessName: String? = try {
            // cmdline holds NUL-separated arguments. Trimming every character at or below a space
            // strips the trailing NULs, leaving the process name; any read error gives null.
            BufferedReader(FileReader(File("/proc/self/cmdline"))).use { reader ->
                val line: String? = reader.readLine()
                line?.trim { it <= ' ' }
            }
        } catch (e: Exception) {
            e.message
            null
        }
        // Everything below runs only in the main process. Where /proc/self/cmdline is not the app's
        // process (a JVM host such as Robolectric), the process name Android gives decides.
        if(currentProcessName != packageName && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Application.getProcessName() != packageName)) return
        // Everything below reads or writes this store, so its init must come first.
        MmkvStore.init(this)
        AdManager.initAdSdk(this,"application")
        AdManager.pendingJob=Coroutines.launch(Coroutines.scope()) {
            AdManager.initState
        }
        AppHelper.handleDeferredDeeplink(this)
        AppHelper.registerPrefsListener()
        Coroutines.launch(AppScope.scope) {
            AppHelper.setDefaultRegistrationConfig()
        }
        val clipboard = AppUtils.getApplication().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.addPrimaryClipChangedListener(ClipboardChangeListener())
        // Runs once per change of the stored version code. On a fresh install the stored value is
        // 0, so the extra flag is skipped. For example, a stored 10105006 sets the flag, writes
        // 10105007, and the next launch skips this block.
        var storedVer = MmkvStore.getInt("KEY_LAST_VERSION_CODE", 0)
        if (storedVer!= 10105007) {
            if (storedVer!= 0) {
                MmkvStore.put(true, "kilFsASSsdsaasdlDdfADsdjSg")
            }
            MmkvStore.put(10105007, "KEY_LAST_VERSION_CODE")
            if (MmkvStore.getBoolean("kikdddavkaehf", false)) {
                MmkvStore.remove("kikdddavkaehf")
                try {
                    Coroutines.launch(Coroutines.scope()) { cancelNotificationsJob(this@BaseApplication) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            MmkvStore.remove("LAST_GLOBAL_CONFIG_DATE")
        }
        // The key includes the account id, so each account has its own flag.
        if (MmkvStore.getBoolean("GET_SERVER_NAVIGATION_${SessionManager.getAccountId()}", false)) {
            NavigationManager.refreshNavigation(false)
        }
        EventReporter.init(this, LazyProvider(5))
        // The attribution SDK's conversion data (af_dp, campaign, af_channel) starts the stored-link
        // chain; its key is the setting appsflyer.dev.key, empty by default.
        AppsFlyerLib.getInstance().init(System.getProperty("appsflyer.dev.key") ?: "", object : AppsFlyerConversionListener {
            // Only non-null success data is forwarded; failure and open-attribution callbacks do
            // nothing.
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) { if (data != null) MultiRoleHandler.processAttributionData(data) }
            override fun onConversionDataFail(error: String?) = Unit
            override fun onAppOpenAttribution(data: MutableMap<String, String>?) = Unit
            override fun onAttributionFailure(error: String?) = Unit
        }, this).start(this)
        ContextHolder.setContext(applicationContext)
        val builder = DownloadClient(this)
        builder.connectFactory = ConnectFactory(21)
        builder.listenerFactory = ListenerFactory(1)
        val downloadClient = builder.build()
        // A double check: the first test avoids taking the lock, and the second, under the class
        // lock, stops two threads that both passed the first from each setting the instance. A
        // second run in the same process throws.
        if (DownloadClient.instance != null) {
            throw IllegalArgumentException("OkDownload must be null.")
        }
        synchronized(DownloadClient::class.java) {
            if (DownloadClient.instance != null) {
                throw IllegalArgumentException("OkDownload must be null.")
            }
            DownloadClient.instance = downloadClient
        }
        // Read only for its side effect of initializing the tracker; the value is discarded.
        AdRevenueTracker.shared
        if ((getSystemService(POWER_SERVICE) as PowerManager).isInteractive) {
            System.currentTimeMillis()
        }
        // Records the orientation the app starts with, replacing the portrait default.
        orientation = resources.configuration.orientation
        // StartupTask is built and then invoked as a function inside the coroutine, off this
        // method's path.
        Coroutines.launch(Coroutines.scope()) { StartupTask(this@BaseApplication)() }

        val appLifecycleCallbacks = AppLifecycleCallbacks()
        appLifecycleCallbacks.activityPaused = true

        // Register activity lifecycle callbacks to observe all activities
        registerActivityLifecycleCallbacks(
            appLifecycleCallbacks
        )
    }
}
