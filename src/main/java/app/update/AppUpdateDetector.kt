package app.update

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.activity.ActivityStack
import app.browser.ads.MmkvStore
import app.rating.RatingDialogFragment
import com.tools.web.hi.browser.app.BaseApplication

/** Decides when to ask for a store rating instead of going on with a screen's own flow. */
object AppUpdateDetector {

    /**
     * Shows the rating prompt on activity (or the screen that back returns to, else the foreground
     * activity: the callers close their own screen once it shows) unless the user rated
     * already or closed the prompt less than intervalDays ago. True when the prompt was shown, so
     * the caller leaves its own next step out.
     */
    @JvmStatic
    fun checkPlayStoreRating(activity: Activity?, intervalDays: Int): Boolean {
        if (!isDue(intervalDays)) return false
        val host = (activity ?: BaseApplication.topActivity ?: ActivityStack.currentActivity()) as? FragmentActivity ?: return false
        if (host.isFinishing || host.isDestroyed) return false
        RatingDialogFragment().showSafely(host.supportFragmentManager)
        return true
    }

    /** [checkPlayStoreRating] on the screen of [manager] (the home screen's prompt chain calls it so). */
    @JvmStatic
    fun show(manager: FragmentManager?, intervalDays: Int): Boolean {
        if (manager == null || manager.isStateSaved || !isDue(intervalDays)) return false
        RatingDialogFragment().showSafely(manager)
        return true
    }

    /** Whether the user neither rated nor closed the prompt in the last intervalDays. */
    private fun isDue(intervalDays: Int): Boolean {
        if (MmkvStore.getBoolean("SCORE_RATING", false)) return false
        val closedAt = MmkvStore.getLong("SCORE_DIALOG_CLOSE_TIME", 0L)
        return !(closedAt > 0 && System.currentTimeMillis() - closedAt < intervalDays * 86_400_000L)
    }
}
