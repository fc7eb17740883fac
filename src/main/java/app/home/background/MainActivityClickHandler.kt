/*
 * Dispatches MainActivity events by the value it was built with. Values 2, 3, 5 and 6 switch the
 * main tab unless its header icon is already selected. Values 2 and 6 then request an interstitial
 * and hand the result to AppHelper.showDialogThen, with another instance of this class as the
 * follow-up. Values 4 and 7 open other activities, 8 shows a pending update, and 0, 1 and all
 * other values request an interstitial if the activity is still alive.
 */
package app.home.background

import android.content.Intent
import android.view.View
import app.ads2.AdManager
import app.browser.ads.AppHelper
import app.data.remote.UpdateInfo
import app.update.AdStateReporter
import app.ui.binding.ChatInputBinding
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.MeActivity

class MainActivityClickHandler(private val owner: MainActivity, private val value: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (value) {
            0 -> {
                p1 as Boolean
                if (!owner.isDestroyedOrFinishing() && BaseApplication.initialized) {
                    AdManager.showInterstitialAd(owner, "HB_Ad_web_Back")
                }
            }

            1 -> {
                p1 as Boolean
                if (!owner.isDestroyedOrFinishing()) {
                    AdManager.showInterstitialAd(owner, "HB_Tab_Click_Insert")
                }
            }

            2 -> {
                val view = p1 as View

                // The binding is force-unwrapped and cast, so this branch needs the activity's
                // view already bound as ChatInputBinding. The selected icon marks the current tab,
                // which makes repeat taps do nothing.
                val headerBinding = (owner.binding!! as ChatInputBinding).headerBinding
                if (headerBinding.ivHome.isSelected) {
                    // 已经选中，无需处理
                    return
                }

                owner.switchTab(MainTab.HOME)
                // Unlike the Boolean branches, this request sets showNow. The handler built with
                // value 1 is passed as the follow-up callback, and it requests the same placement
                // without showNow.
                val adResult = AdManager.showInterstitialAd(owner, "HB_Tab_Click_Insert", showNow = true)
                AppHelper.showDialogThen(owner, adResult, force = false, MainActivityClickHandler(owner, 1))
            }

            3 -> {
                val view = p1 as View

                val headerBinding = (owner.binding!! as ChatInputBinding).headerBinding
                if (headerBinding.ivMovie.isSelected) {
                    // 已经选中，无需处理
                    return
                }

                owner.switchTab(MainTab.MOVIE)
            }

            4 -> {
                val view = p1 as View

                val next = Intent(owner, MeActivity::class.java)
                // 2385 is the request code MainActivity receives back with this activity's result.
                owner.startActivityForResult(next, 2385)
            }
            5 -> {
                val view = p1 as View

                val headerBinding = (owner.binding!! as ChatInputBinding).headerBinding
                if (headerBinding.ivShort.isSelected) {
                    // 已经选中，无需处理
                    return
                }

                owner.switchTab(MainTab.SHORT)
            }
            6 -> {
                val view = p1 as View

                val headerBinding = (owner.binding!! as ChatInputBinding).headerBinding
                if (headerBinding.ivFile.isSelected) {
                    // 已经选中，无需处理
                    return
                }

                owner.switchTab(MainTab.FILE)
                val adResult = AdManager.showInterstitialAd(owner, "HB_Tab_Click_Insert", showNow = true)
                // Value 9 falls into the else branch, which behaves like value 1.
                AppHelper.showDialogThen(owner, adResult, force = false, MainActivityClickHandler(owner, 9))
            }
            7 -> {
                val view = p1 as View

                val next = Intent(owner, AiCenterActivity::class.java)
                next.putExtra("zfngwjaktk", 0)
                owner.startActivity(next)
            }
            8 -> {
                // Any non-null update info is cleared from AdStateReporter after handling, even
                // with an unknown method, so the stored value is consumed whatever the method.
                val updateInfo = p1 as UpdateInfo?
                if (updateInfo != null) {
                    when (updateInfo.updateMethod) {
                        1 -> AdStateReporter.showUpdateDialog(owner, updateInfo)
                        2 -> AdStateReporter.showUpdatePage(owner, updateInfo)
                        else -> Unit
                    }

                    AdStateReporter.updateInfo.value = null
                }
            }

            else -> {
                p1 as Boolean
                if (!owner.isDestroyedOrFinishing()) {
                    AdManager.showInterstitialAd(owner, "HB_Tab_Click_Insert")
                }
            }
        }
    }

}
