/*
 * Keeps downloads running as a foreground service and handles two stop actions. Either stop action
 * ends the service and resets the shared notificationId and running fields. Any other start shows
 * NotificationHelper's cached notification, or builds a low-priority one on CHANNEL_DOWNLOAD if
 * none is cached, and then enters the foreground.
 */
package com.tools.web.hi.browser.download

import app.download.BrowserRoleUtils
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import download.notify.NotificationHelper
import errors.ErrorReporter
import androidx.core.app.NotificationCompat

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import java.util.Objects

class DownloadForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Objects.toString(intent)
        if (intent != null) {
            intent.getAction()
        }
        // A sticky restart delivers a null intent. In that case the service drops its notification
        // and returns START_NOT_STICKY instead of staying in the foreground.
        if (intent == null) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            return START_NOT_STICKY
        }
        val action = intent.getAction()
        if (action != null) {
            // The switch on the action's hash only narrows the choice, and each branch still
            // checks the string with equals. A different string with the same hash falls through
            // to the foreground start.
            when (action.hashCode()) {
                -1298326183 -> {
                    if (action.equals("ACTION_STOP_CLEAR")) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                        notificationId = 0
                        running = false
                        return START_NOT_STICKY
                    }
                }
                -528730005 -> {
                    if (action.equals("ACTION_STOP")) {
                        // ACTION_STOP detaches the notification instead of removing it, so the
                        // notification stays on screen after the service stops, unlike
                        // ACTION_STOP_CLEAR above.
                        stopForeground(STOP_FOREGROUND_DETACH)
                        stopSelf()
                        notificationId = 0
                        running = false
                        return START_NOT_STICKY
                    }
                }
            }
        }
        var notification: Notification? = NotificationHelper.cachedNotification
        if (notification == null) {
            val application = AppUtils.getApplication()
            val builder = NotificationCompat.Builder(application, "CHANNEL_DOWNLOAD")
            builder.setSound(null as android.net.Uri?)
            builder.setSmallIcon(R.mipmap.ic_app_small)
            builder.setColor(application.getColor(R.color.accent_blue))
            builder.setPriority(-1)
            builder.setContentText("Notification")
            builder.setDefaults(-1)
            builder.setContentIntent(NotificationHelper.createContentIntent(NotificationHelper))
            builder.setGroup("Download")
            notification = builder.build()
        }
        // On Android Q and later the start goes through BrowserRoleUtils. If that throws, the
        // error is reported and a plain startForeground is tried once, and a second failure is
        // ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BrowserRoleUtils.startDownloadForeground(this, DownloadForegroundService.notificationId, notification)
            } else {
                startForeground(DownloadForegroundService.notificationId, notification)
            }
        } catch (th2: Throwable) {
            ErrorReporter.report(th2)
            try {
                startForeground(notificationId, notification)
            } catch (th3: Throwable) {
            }
        }
        return START_STICKY
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        try {
            stopSelf(startId)
        } catch (th: Throwable) {
        }
    }

    companion object {
        @JvmField
        var notificationId: Int = 0

        @JvmField
        var running: Boolean = false
    }
}
