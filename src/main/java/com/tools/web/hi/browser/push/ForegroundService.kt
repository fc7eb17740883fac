/*
 * Foreground service for the static push notification. Its creation and every non-stop command are
 * passed to G_2.x as jobs, and startForegroundNotification puts a given notification in the
 * foreground. The volatile running flag is read by NotifyCleanReceiver; it gates that foreground
 * call and is cleared on ACTION_STOP.
 */
package com.tools.web.hi.browser.push

import theme.ThemeKey
import Lb.G_2
import app.download.BrowserRoleUtils
import app.util2.AppUtils
import app.browser.ads.ToastHelper
import push.ForegroundCommandJob
import push.ForegroundStartJob

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

class ForegroundService : Service() {
    override fun attachBaseContext(context: Context) {
        if (context == null) {
            AppUtils.prefsUnavailable = true
        } else {
            // The preferences are stored in AppUtils before the base context is attached, and only
            // then is the context wrapped by ThemeKey.wrap.
            AppUtils.prefs = context.getSharedPreferences(
                "my_preferences",
                Context.MODE_PRIVATE
            )
        }
        super.attachBaseContext(ThemeKey.wrap(context))
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // On API level 27 the start job is not passed on at all.
        if (Build.VERSION.SDK_INT != 27) {
            try {
                G_2.x(ToastHelper.appScope, null, null, ForegroundStartJob(this, null), 3)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as after a sticky restart, also counts as a command, so only an explicit
        // ACTION_STOP stops the service.
        if (null == intent || "ACTION_STOP" != intent.getAction()) {
            G_2.x(ToastHelper.appScope, null, null, ForegroundCommandJob(this, null), 3)
            return START_STICKY
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        running = false
        return START_NOT_STICKY
    }


    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        try {
            stopSelf(startId)
        } catch (th: Throwable) {
        }
    }


    companion object {
        val lock = ByteArray(0)

        @Volatile
        var running: Boolean = false
    }

    fun startForegroundNotification(notification: Notification) {
        try {
            // The notification enters the foreground only while running is true. The component
            // below is enabled either way.
            if (running) {
                // 900 is the id of the static push notification
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        BrowserRoleUtils.startPushForeground(this, notification)
                    } else {
                        startForeground(900, notification)
                    }
                } catch (th: Throwable) {
                    try {
                        startForeground(900, notification)
                    } catch (th2: Throwable) {
                    }
                }
            }

            // This sets the service's own component to the enabled state (1) with the
            // don't-kill-app flag (1), serialised on the shared lock. Any failure is ignored.
            synchronized(lock) {
                try {
                    packageManager.setComponentEnabledSetting(
                        ComponentName(getPackageName(), ForegroundService::class.java.getName()),
                        1,
                        1
                    )
                } catch (th32: Throwable) {
                }
            }
        } catch (th4: Throwable) {
            th4.printStackTrace()
        }
    }
}
