/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each incoming message is first
 * counted with an analytics event. Its data map is then handed to PushDataHandler on ToastHelper's
 * coroutine scope, so the service callback returns without waiting for the handling. A refreshed
 * token is saved under a flag key, passed to SubtitleHelper.logEvent and registered with
 * AppsFlyer.
 */
package com.tools.web.hi.browser.receiver

import app.background.EventReporter
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.browser.ads.MmkvStore as MimeTypes
import app.browser.ads.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.subtitle.SubtitleHelper

class FirebaseCMService : FirebaseMessagingService() {

    companion object {
        var pendingJob: Job? = null

        // 主线程调度器
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    // ---------------------------------------------------------------------------------------------
    // 消息接收 (onMessageReceived)
    // ---------------------------------------------------------------------------------------------
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // 埋点: 接收信号
        EventReporter.trackEvent("HB_fcm_receive", null)

        // 任何字段都允许为空：全程处于 runCatching，失败丢弃即可
        runCatching {
            // runCatching covers only reading the data map and scheduling the launch. Anything
            // PushDataHandler throws surfaces inside ToastHelper.scope's coroutine, not here.
            remoteMessage?.data?.let { data ->
                ToastHelper.scope.launch {
                    // This runs after onMessageReceived has returned.
                    PushDataHandler.handle(data)
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // 新 Token 处理
    // ---------------------------------------------------------------------------------------------
    override fun onNewToken(s: String) {
        // Every refreshed token is stored, then handed to SubtitleHelper to upload and registered with
        // AppsFlyer for uninstall tracking.
        MimeTypes.put(s, "NEED_UP_FCM_TOKEN")

        SubtitleHelper.logEvent(s)

        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, s)
    }
}
