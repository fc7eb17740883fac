package com.applovin.impl

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A runnable of merged roles under its shrunk name. Kind 3: hands the app's notifications to Play
 * services to show ([enabled]) or takes them back, marks that as done in the messaging
 * preferences, and then completes [result].
 */
class H_2(
    private val context: Context,
    private val enabled: Boolean,
    private val result: TaskCompletionSource<Void?>,
    private val kind: Int
) : Runnable {

    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                val manager = context.getSystemService(NotificationManager::class.java)!!
                if (enabled) {
                    manager.notificationDelegate = "com.google.android.gms"
                } else if (manager.notificationDelegate == "com.google.android.gms") {
                    manager.notificationDelegate = null
                }
            }
            com.bumptech.glide.c_2.n(context).edit().putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            result.trySetResult(null)
        }
    }
}
