/*
 * Waits two seconds, then checks for storage access every two seconds while flag stays false, and
 * relaunches the current activity once access appears. It returns at once if flag is already set
 * or access is already granted.
 */
package app.browser.ads

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import errors.ErrorReporter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class RestartActivityJob(
    private val flag: Ref.BooleanRef,
    private val context: FragmentActivity,
    private val stopFlag: Ref.BooleanRef,
) {
    suspend fun run() {
        // 获得权限之后重启当前页面
        if (flag.element || AppHelper.hasStorageAccess()) return
        delay(2000)
        while (true) {
            if (AppHelper.hasStorageAccess()) {
                try {
                    // A restart happens only while AppHelper.requestCount is 0;
                    // SpeechListenerObserver raises that count after its resume, so once it has
                    // run this job no longer restarts the activity.
                    if (AppHelper.requestCount == 0) {
                        val intent = Intent(context, context.javaClass)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        context.startActivity(intent)
                        stopFlag.element = true
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
            if (flag.element || AppHelper.hasStorageAccess()) return
            delay(2000)
        }
    }
}
