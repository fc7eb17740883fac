/*
 * Tracks how often the AI translate and chat features may be used: ad-earned credits kept in
 * memory for each type, plus a persisted daily chat allowance of 3 that resets when the date
 * string changes. Callers check hasCredit and spend with consumeCredit; when no uses are left,
 * showUnlockConfirm asks first and showUnlockAd plays an interstitial whose completion callback is
 * passed on through HistoryWriteDao.
 */
package app.ai

import android.app.Activity
import app.ads2.AdManager
import app.browser.ads.MmkvStore
import app.data.HistoryWriteDao
import app.dialogs.ConfirmDialog
import com.tools.web.hi.browser.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UnlockManager {
    /**
     * Plain in-memory counters, so ad-earned credits are lost when the process ends.
     */
    var translateCredits: Int = 0
    var chatCredits: Int = 0

    /** The uses one watched unlock ad gives, as the unlock dialog tells. */
    const val UNLOCK_CREDITS = 5

    /**
     * Compares today's yyyyMMdd string with the stored one; on a new day it zeroes the counter,
     * saves the date and returns true, otherwise it returns true only while the counter is below
     * 3.
     */
    fun hasDailyQuota(): Boolean {
        val formatted = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val key = "nlwqetlart"
        val dateKey = "nlewqrtlao"
        if (MmkvStore.getString(dateKey, null) != formatted) {
            MmkvStore.put(0, key)
            MmkvStore.put(formatted, dateKey)
            return true
        }
        return MmkvStore.getInt(key, 0) < 3
    }

    /** An unlock ad was watched: [UNLOCK_CREDITS] uses of [type] are added. */
    fun grantCredits(type: UnlockType) {
        when (type) {
            UnlockType.TRANSLATE -> translateCredits += UNLOCK_CREDITS
            UnlockType.CHAT -> chatCredits += UNLOCK_CREDITS
        }
    }

    @JvmStatic
    fun consumeCredit(type: UnlockType) {
        when (type) {
            // Paid chat credits are spent first; only when none are left does a use count against
            // the daily counter, which stops at 3.
            UnlockType.TRANSLATE -> if (translateCredits > 0) translateCredits--
            UnlockType.CHAT -> {
                if (chatCredits > 0) chatCredits--
                else if (hasDailyQuota()) {
                    val count = MmkvStore.getInt("nlwqetlart", 0)
                    if (count < 3) MmkvStore.put(count + 1, "nlwqetlart")
                }
            }
        }
    }

    fun hasCredit(type: UnlockType): Boolean {
        return when (type) {
            // Translate has no daily allowance; chat passes if the day's count is under 3 or any
            // credit remains.
            UnlockType.TRANSLATE -> translateCredits > 0
            UnlockType.CHAT -> {
                MmkvStore.getInt("nlwqetlart", 0)
                hasDailyQuota() || chatCredits > 0
            }
        }
    }

    fun showUnlockAd(activity: Activity, type: UnlockType, onAdSceneId: (String) -> Any?, onAdCompleted: () -> Any?) {
        val scene = if (type == UnlockType.TRANSLATE) "HB_Trans_GPT_unlock" else "HB_Chat_GPT_unlock"
        onAdSceneId(scene)
        AdManager.showInterstitialAd(activity, scene, HistoryWriteDao(9, type, onAdCompleted, null), false, false, false, 56)
    }

    /** [showUnlockAd] under the name the Java screens call. */
    @JvmStatic
    fun requestUnlock(activity: Activity, type: UnlockType, onAdSceneId: (String) -> Any?, onAdCompleted: () -> Any?) =
        showUnlockAd(activity, type, onAdSceneId, onAdCompleted)

    fun showUnlockConfirm(activity: Activity, type: UnlockType, onConfirm: () -> Any?) {
        val message = if (type == UnlockType.TRANSLATE) {
            activity.getString(R.string.ai_unlock_msg_translate, "5")
        } else {
            activity.getString(R.string.ai_unlock_msg_chat, "5")
        }
        // Only the chat dialog shows the ad icon.
        val iconRes = when (type) {
            UnlockType.TRANSLATE -> null
            UnlockType.CHAT -> R.drawable.ic_ad_mini
        }
        val dialog = ConfirmDialog(activity)
        dialog.iconRes = iconRes
        dialog.message = message
        dialog.onConfirm = { onConfirm() }
        dialog.show()
    }
}
