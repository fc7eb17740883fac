/*
 * Reacts to a notification being closed. For the static push id 900 it records the close time,
 * clears the active flag and stops ForegroundService. For any other positive id it cancels that
 * notification and frees the bitmaps kept for it.
 */
package com.tools.web.hi.browser.push

import app.browser.ads.MmkvStore
import push.NotificationConfig
import push.PermissionState
import app.util2.AppUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

class NotifyCleanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        if (intent == null) {
            return
        }
        val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", -1)
        // A missing id defaults to -1, so a missing id or zero passes both checks and nothing
        // happens.
        if (notifyId == 900) {
            MmkvStore.put(System.currentTimeMillis(), "KEY_LAST_CLOSE_STATIC_NOTIFY")
            PermissionState.notificationActive = false
            // The stop intent and the cancel of 900 are sent only while ForegroundService is
            // flagged as running, and any error there is swallowed.
            if (ForegroundService.running) {
                try {
                    val application = AppUtils.getApplication()
                    val stopIntent = Intent(application, ForegroundService::class.java)
                    stopIntent.setAction("ACTION_STOP")
                    application.startService(stopIntent)
                    NotificationManagerCompat.from(AppUtils.getApplication()).cancel(900)
                } catch (th: Throwable) {
                }
            }
        } else if (notifyId > 0) {
            NotificationManagerCompat.from(context).cancel(notifyId)
            val bitmaps = NotificationConfig.bitmapsByNotifyId.get(notifyId)
            if (bitmaps == null) {
                return
            }
            // Each bitmap held for this id is recycled, and then the list is emptied so it no
            // longer holds recycled bitmaps.
            val it = bitmaps.iterator()
            while (it.hasNext()) {
                it.next().recycle()
            }
            bitmaps.clear()
        }
    }
}
