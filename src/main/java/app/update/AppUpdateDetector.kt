package app.update

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStack
import app.browser.ads.MmkvStore
import app.rating.RatingDialogFragment

/** Decides when to ask for a store rating instead of going on with a screen's own flow. */
object AppUpdateDetector {

    /**
     * Shows the rating prompt on activity (or the foreground activity) unless the user rated
     * already or closed the prompt less than intervalDays ago. True when the prompt was shown, so
     * the caller leaves its own next step out.
     */
    @JvmStatic
    fun checkPlayStoreRating(activity: Activity?, intervalDays: Int): Boolean {
        if (MmkvStore.getBoolean("SCORE_RATING", false)) return false
        val closedAt = MmkvStore.getLong("SCORE_DIALOG_CLOSE_TIME", 0L)
        if (closedAt > 0 && System.currentTimeMillis() - closedAt < intervalDays * 86_400_000L) return false
        val host = (activity ?: ActivityStack.currentActivity()) as? FragmentActivity ?: return false
        if (host.isFinishing || host.isDestroyed) return false
        RatingDialogFragment().showSafely(host.supportFragmentManager)
        return true
    }
}
