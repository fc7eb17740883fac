/*
 * Decides whether to offer a download guide for a link copied to the clipboard, and shows that
 * guide as a notice dialog. shouldShowGuide runs a chain of early-return checks: a one-shot skip
 * flag, the current activity and foreground flag, a non-empty clipboard that differs from a stored
 * copy, and a launch count of at least two. Only after these does it take the first URL from the
 * clipboard. showGuide sets ActivityTimer.active and then posts the dialog on the main scope. The
 * dialog is kept in dialog so that dismissDialog can close it later.
 */
package app.web

import com.blankj.utilcode.util.ClipboardUtils
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.browser.ads.MmkvStore
import app.browser.ads.UrlUtils
import bus.EventBus as MessageBus
import app.sniff.MultiActionListener
import com.tools.web.hi.browser.ui.home.MainActivity
import app.dialogs.NoticeFragment
import app.download.model.DownloadEvent as DownloadTaskEvent
import app.timer.ActivityTimer
import app.translate.WindowInsetsListener
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadGuideHelper(val activity: MainActivity) {
    /**
     * When this is true, the next shouldShowGuide call clears it and returns false before it reads
     * the clipboard.
     */
    var skipNextCheck = false
    var dialog: BaseDialogFragment<*, *>? = null
    val uiCallbacks = WebUiCallbacks(this)

    init {
        // The lazy values are built but not stored.
        lazy(AdPriceResolver(this, 0))
        lazy(AdPriceResolver(this, 1))
        lazy(AdPriceResolver(this, 2))
    }

    val dialogCallback = WindowInsetsListener(this, 26)

    /**
     * The dismiss allows state loss, so it can run after the activity has saved its state; the
     * reference is cleared even when the fragment is already detached.
     */
    fun dismissDialog() {
        val current = dialog
        if (current != null && !current.isDetached) {
            current.dismissAllowingStateLoss()
        }
        dialog = null
    }

    fun shouldShowGuide(): Boolean {
        val isRunning = BaseApplication.currentActivity is BaseActivity<*, *>
        MmkvStore.getBoolean("KEY_FIRST_CLICK_DOWNLOAD_GUIDE", true)
        if (skipNextCheck) {
            skipNextCheck = false
            return false
        }
        val currentActivity = BaseApplication.currentActivity
        // The guide goes ahead only when the current activity is a BaseActivity and inForeground
        // is false.
        if (currentActivity !is BaseActivity<*, *> || BaseApplication.inForeground) {
            return false
        }
        val clipString = ClipboardUtils.getText()?.toString()
        // A null clipboard and an empty one both end here with false.
        if (clipString.isNullOrEmpty()) {
            return false
        }
        val lastClip = MmkvStore.getString("app_copy_clipboard", null)
        // Text equal to the stored value under app_copy_clipboard gives false.
        if (clipString == lastClip) {
            return false
        }
        val launchCount = MmkvStore.getInt("KEY_START_APP_COUNT", 0)
        // For example, a count of 1 falls through to the final false, while a count of 2 or more
        // goes on to URL extraction.
        if (launchCount >= 2) {
            val foundUrls = UrlUtils.extract(clipString)
            foundUrls.toString()
            if (foundUrls.isEmpty()) {
                return false
            }
            // Only the first extracted URL is offered, even when the clipboard holds several.
            val firstUrl = foundUrls.first()
            dismissDialog()
            // The flag is read before the event is posted, so the wait below happens only if it
            // was already set before the post and is still set after it.
            val wasActive = ActivityTimer.active
            MessageBus.get<DownloadTaskEvent>(DownloadTaskEvent::class.java.getName()).post(DownloadTaskEvent())

            // The loop polls every 100 ms. If the flag clears after the third delay, the guide
            // appears about 300 ms later; if it stays set for all six checks, no guide is shown.
            if (wasActive && ActivityTimer.active) {
                // Waits up to six short delays for the active flag to clear before showing the guide.
                MainScope().launch {
                    for (attempt in 0 until 6) {
                        delay(100L)
                        if (!ActivityTimer.active) {
                            showGuide(firstUrl)
                            return@launch
                        }
                    }
                }
            } else {
                showGuide(firstUrl)
            }
            // True is returned as soon as a URL is found, including the case where the deferred
            // wait ends without showing anything.
            return true
        }

        return false
    }

    /** [shouldShowGuide] under the short name the main screen's prompt callback calls. */
    fun b(): Boolean = shouldShowGuide()

    /**
     * The active flag is set before the launch. The runCatching wraps only the launch call, so
     * onFailure resets the flag only when launching itself throws.
     */
    fun showGuide(url: String) {
        ActivityTimer.active = true
        runCatching {
            MainScope().launch {
                delay(100L)
                val dialogFragment = NoticeFragment()
                dialogFragment.message = url
                dialogFragment.callback = MultiActionListener(5, this@DownloadGuideHelper, url)
                dialogFragment.showSafely(activity.supportFragmentManager)
                // The fragment is stored after it is shown, so dismissDialog can close it.
                dialog = dialogFragment
                dialogFragment.setCallback(dialogCallback)
            }
        }.onFailure {
            ActivityTimer.active = false
        }
    }

    companion object {
        @JvmField
        var lastUrl: String? = null

        @JvmField
        val loginUrls = arrayOf(
            "https://www.instagram.com/accounts/login",
            "https://m.facebook.com/login.php"
        )

        @JvmField
        val appNames = listOf("TikTok", "Twitter")
    }
}
