/*
 * Handles download notification broadcasts. It reads the url, id, action and file extras, and the
 * integer action decides what happens: cancel tasks, open a finished file, cancel a download, or
 * retry it. Any exception inside is caught and dropped.
 */
package com.tools.web.hi.browser.download

import app.download.DownloadHelper
import notify.DownloadRetryJob
import download.notify.NotificationHelper
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import Lb.G_2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (context == null) return
        try {
            // A broadcast without a url is ignored. A missing id or action defaults to -1, so no
            // branch below matches and nothing happens.
            val url = intent.getStringExtra("url") ?: return
            val id = intent.getIntExtra("id", -1)
            val action = intent.getIntExtra("action", -1)
            val filePath = intent.getStringExtra("file_path") ?: ""
            val fileName = intent.getStringExtra("file_name") ?: ""

            when (action) {
                3 -> DownloadHelper.cancelTasks(id)
                4 -> {
                    NotificationHelper.cancelNotification(id)
                    AppHelper.openFilePath(context, filePath, null)
                    EventReporter.trackEventWithArg("HB_On_push_click", "download")
                }
                5 -> {
                    NotificationHelper.cancelNotification(id)
                    DownloadHelper.cancelDownload(context, url, fileName, id, null)
                }
                6 -> {
                    // A retry does two things: it hands a DownloadRetryJob for the url to G_2.x,
                    // and it also starts downloadWithSystem with the same file name and url.
                    G_2.x(ToastHelper.appScope, null, null, DownloadRetryJob(url, fileName, null), 3)
                    DownloadHelper.downloadWithSystem(null, fileName, url)
                }
            }
        } catch (e: Exception) {
        }
    }
}
