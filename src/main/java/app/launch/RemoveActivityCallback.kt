/*
 * One callback class routes each action on the removal screen by actionType. The actions are back,
 * the first page's try-again and uninstall buttons, the second page's open-settings and cancel
 * buttons, and a follow-up after a dialog. Button actions other than back send a tracking event
 * first. The uninstall action chains into the follow-up by giving AppHelper.showDialogThen a new
 * instance with ACTION_AFTER_DIALOG. That follow-up either shows an interstitial or opens page
 * two.
 */
package app.launch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import app.ads2.AdManager
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.holder.MultiHolder
import com.tools.web.hi.browser.ui.init.RemoveActivity
import kotlin.jvm.internal.Ref

/**
 * 移除页面 Activity 回调适配器
 * 处理按钮点击回调以及对话框结束后的回调
 */
class RemoveActivityCallback(
    private val activity: RemoveActivity,
    private val actionType: Int
) : (Any) -> Unit {

    override fun invoke(t: Any) {
        when (actionType) {
            ACTION_BACK -> {
                // 返回按钮点击
                t as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
            ACTION_TRY_AGAIN -> {
                // 第一页再试一次按钮点击
                t as View
                EventReporter.trackEvent("HB_Remove_page1_tryagain", null)
                activity.goToMain()
            }
            ACTION_UNINSTALL -> {
                // 第一页卸载按钮点击
                t as View
                EventReporter.trackEvent("HB_Remove_page1_uninstall", null)
                AppHelper.showDialogThen(
                    activity,
                    AdManager.showInterstitialAd(activity, "HB_Remove_Insert", null, true),
                    false,
                    RemoveActivityCallback(activity, ACTION_AFTER_DIALOG)
                )
            }
            ACTION_OPEN_SETTINGS -> {
                // 第二页卸载按钮点击，打开应用详情设置
                t as View
                EventReporter.trackEvent("HB_Remove_page2_uninstall", null)
                val packageName = activity.packageName
                val settingsIntent = Intent()
                settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                settingsIntent.data = Uri.parse("package:$packageName")
                // resolveActivity returns null when no activity handles the intent; then nothing
                // happens and returnToMain stays unchanged.
                if (settingsIntent.resolveActivity(activity.packageManager) != null) {
                    try {
                        activity.startActivity(settingsIntent)
                        // Set only after startActivity returns without throwing.
                        activity.returnToMain = true
                    } catch (e: ActivityNotFoundException) {
                        Log.e("AppDetailsSettings", "Activity not found to handle app details settings: ${e.message}")
                    } catch (e: SecurityException) {
                        Log.e("AppDetailsSettings", "Security exception when opening app details settings: ${e.message}")
                    } catch (e: Exception) {
                        Log.e("AppDetailsSettings", "Exception when opening app details settings: ${e.message}")
                    }
                }
            }
            ACTION_CANCEL -> {
                // 第二页取消按钮点击
                t as View
                EventReporter.trackEvent("HB_Remove_page2_cancel", null)
                activity.goToMain()
            }
            else -> {
                // 对话框结束后尝试展示插屏广告，未展示则显示第二页
                t as Boolean
                // Stops here if the activity is destroyed or finishing by the time the dialog
                // ends.
                if (activity.isDestroyedOrFinishing()) return
                // notShown is handed to the ad code inside a MultiHolder; it becomes true only
                // when showInterstitialAd returns false.
                val notShown = Ref.BooleanRef()
                if (AdManager.showInterstitialAd(activity, "HB_Remove_Insert", MultiHolder(activity as Any?, notShown as Any?))) {
                    activity.adShown = true
                } else {
                    notShown.element = true
                    activity.adShown = false
                    activity.showPage2()
                }
            }
        }
    }

    companion object {
        /**
         * Any value not listed among the first five, such as ACTION_AFTER_DIALOG, falls to the
         * else branch of invoke.
         */
        private const val ACTION_BACK = 0
        private const val ACTION_TRY_AGAIN = 1
        private const val ACTION_UNINSTALL = 2
        private const val ACTION_OPEN_SETTINGS = 3
        private const val ACTION_CANCEL = 4
        private const val ACTION_AFTER_DIALOG = 5
    }
}
