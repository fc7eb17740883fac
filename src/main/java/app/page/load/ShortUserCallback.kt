/*
 * Handles two callbacks from the short-user screen, chosen by kind. Kind 0 takes a Boolean and
 * shows or hides the swipe-refresh spinner. Any other kind takes a back-press callback and passes
 * it through an ad check and a dialog before the follow-up action runs.
 */
package app.page.load

import com.tools.web.hi.browser.ui.video.ShortUserActivity

class ShortUserCallback(
    val activity: ShortUserActivity,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val refreshing = o as Boolean
                activity.binding!!.swipeRefresh.setRefreshing(refreshing)
            }
            else -> {
                val callback = o as androidx.activity.OnBackPressedCallback
                val screen = activity
                val afterAd = app.translate.ActionLambda(5, callback, screen)
                app.browser.ads.AppHelper.showDialogThen(
                    screen,
                    app.ads2.AdManager.canShow(screen, "HB_profile_insert", null, true, false, false, 52),
                    false,
                    app.data.CallbackDispatcher(22, screen, afterAd)
                )
            }
        }
    }

}
