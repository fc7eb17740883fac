/*
 * Tries two notification tasks in order, first NotificationHelper.hitTodayTask and then
 * weatherTask. Each must pass the same gates: a 15-minute cooldown since LAST_SHOW_NOTIFY,
 * notification permission, no recently loaded open ad, and a stored int that differs from today's
 * Calendar field 5. If the first task runs, the method returns before trying the second.
 */
package push

import app.ads2.AdManager
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.background.EventReporter
import app.notify.NotificationHelper
import java.util.Calendar

class PushCheckCoroutine {

    suspend fun run() {
        // 900_000 ms is 15 minutes. Cooldown and ad failures log HB_push_failed with "cd" or
        // "adClick", while a missing permission logs nothing.
        if (System.currentTimeMillis() - MmkvStore.getLong("LAST_SHOW_NOTIFY", 0L) < 900_000) {
            EventReporter.trackEventWithArg("HB_push_failed", "cd")
        } else if (AppHelper.checkNotifyPermission(true)) {
            if (AdManager.isOpenAdRecentlyLoaded()) {
                EventReporter.trackEventWithArg("HB_push_failed", "adClick")
            } else if (MmkvStore.getInt("nwajletsilzgu", 0) != Calendar.getInstance().get(5)) {
                NotificationHelper.hitTodayTask.runNotificationTask(false)
                return
            }
        }

        // Reached only when the first task did not run; the cooldown and permission are read
        // again.
        if (System.currentTimeMillis() - MmkvStore.getLong("LAST_SHOW_NOTIFY", 0L) < 900_000) {
            EventReporter.trackEventWithArg("HB_push_failed", "cd")
        } else if (AppHelper.checkNotifyPermission(true)) {
            if (AdManager.isOpenAdRecentlyLoaded()) {
                EventReporter.trackEventWithArg("HB_push_failed", "adClick")
            } else if (MmkvStore.getInt("vhmfcjhc", 0) != Calendar.getInstance().get(5)) {
                NotificationHelper.weatherTask.runNotificationTask(false)
            }
        }
    }
}
