package app.timer

import androidx.fragment.app.FragmentManager
import app.ads2.AdManager
import app.browser.ads.MmkvStore
import app.rating.RatingDialogFragment
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity

/**
 * What is on screen above the app's own views, for the screens that hide or hold back an ad or a
 * prompt meanwhile: the full-screen ads, and the dialogs that mark themselves while they show.
 * [count] is the number of feature screens opened since the home screen last asked for its prompt.
 */
object ActivityTimer {
    /** An interstitial ("insert") ad is on screen. */
    @JvmStatic
    val isInterstitialShowing: Boolean
        get() = AdManager.insertAdShowing || InsertMaxActivity.isShowing

    @JvmStatic
    val isOpenAdShowing: Boolean
        get() = AdManager.openAdInShow

    @JvmStatic
    val isSplashShowing: Boolean
        get() = SplashMaxActivity.isShowing

    /** Any full-screen ad other than an interstitial is on screen. */
    @JvmStatic
    val isAdShowing: Boolean
        get() = isOpenAdShowing || isSplashShowing || isRewardedAdShowing || isFullScreenNativeShowing

    /** The settings dialog is open ([settingsDialogShowing] under the camera screen's name). */
    @JvmStatic
    val isSettingsOpen: Boolean
        get() = settingsDialogShowing

    /** Ads are held back ([isBlocked] under the camera screen's name). */
    @JvmStatic
    val isAdSuppressed: Boolean
        get() = isBlocked

    @JvmField var isRewardedAdShowing = false
    @JvmField var isFullScreenNativeShowing = false
    @JvmField var isBannerShowing = false
    @JvmField var isBannerPaused = false

    // Set by the dialogs and helpers that name them while they show.
    @JvmField var dialogShowing = false
    @JvmField var dialogOpen = false
    @JvmField var isDialogShowing = false
    @JvmField var settingsDialogShowing = false
    @JvmField var finishShowing = false
    @JvmField var isPaused = false
    @JvmField var running = false
    @JvmField var active = false

    // Read by screens; nothing in the app sets them.
    @JvmField var menuShowing = false
    @JvmField var popupShowing = false
    @JvmField var sheetShowing = false
    @JvmField var fullScreenShowing = false
    @JvmField var isBusyState = false
    @JvmField var loading = false
    @JvmField var isBlocked = false
    @JvmField var locked = false
    @JvmField var isResuming = false
    @JvmField var isAssisting = false
    @JvmField var isReady = false
    @JvmField var inDismiss = false
    @JvmField var isLoading = false
    @JvmField var isStopped = false
    @JvmField var isBackground = false
    @JvmField var isLocked = false
    @JvmField var isExpired = false

    /** Feature screens opened since the home screen last asked for its prompt. */
    @JvmField var count = 0

    /**
     * The prompt the home screen offers when the user comes back from a feature: the rating prompt,
     * once a feature screen was opened (or when [force]d), unless the user rated already or closed
     * it less than 7 days ago. True when it was shown; [onShown] then runs.
     */
    @JvmStatic
    fun tryShowPrompt(force: Boolean, onShown: (() -> Any?)?, manager: FragmentManager?): Boolean {
        if (!force && count == 0) return false
        if (manager == null || manager.isStateSaved) return false
        if (MmkvStore.getBoolean("SCORE_RATING", false)) return false
        val closedAt = MmkvStore.getLong("SCORE_DIALOG_CLOSE_TIME", 0L)
        if (closedAt > 0 && System.currentTimeMillis() - closedAt < 7 * 86_400_000L) return false
        RatingDialogFragment().showSafely(manager)
        onShown?.invoke()
        return true
    }
}
