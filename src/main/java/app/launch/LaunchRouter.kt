/*
 * Holds the start screen's launch state and decides where the user goes once privacy consent is
 * given. handleIntent, checkPushPayload, detectShareIntent and the setters fill the fields first,
 * and startMainFlow then reads them. startMainFlow persists agreement, finishes the other tracked
 * activities and starts either RemoveActivity or the intent that buildLaunchIntent assembles.
 * buildLaunchIntent picks the target screen and copies notification, link, shortcut and push data
 * from launchIntent into the INTENT_MODE, INTENT_DATA, INTENT_FROM and KEY_INTENT_URL extras. The
 * companion notifyNonce is shared by every instance, so the same notification nonce is mapped only
 * once per process.
 */
package app.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.MimeTypeMap2
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.background.EventReporter
import app.json.JsonParser
import net.NetworkChecker
import app.subtitle.SubtitleHelper
import app.util2.AppUtils
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import com.tools.web.hi.browser.ui.init.RemoveActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.launch
import push.PushTask

class LaunchRouter : BaseViewModel() {

    /**
     * Taken at construction from elapsedRealtime, so it does not jump with wall-clock changes;
     * startMainFlow reports the elapsed whole seconds, e.g. 2500 ms gives "time=2", and a value of
     * 0 skips the report.
     */
    var startTimeMs: Long = SystemClock.elapsedRealtime()
    /**
     * When true, startMainFlow opens RemoveActivity instead of building the normal launch intent.
     */
    var needsCleanup = false
    /**
     * Renamed JVM setter so the property setter does not clash with the explicit
     * setPrivacyDialogShown(Boolean) method, which has the same JVM signature.
     */
    @set:JvmName("privacyDialogShownValue")
    var privacyDialogShown = false
    /**
     * Guards startMainFlow so it navigates once; it is reset to false if a failure happens before
     * any activity was started.
     */
    var privacyAgreed = false
    /**
     * Set when startMainFlow is called before the privacy dialog was shown.
     */
    var privacyPending = false
    /**
     * When true, buildLaunchIntent never reuses an already open WebViewActivity, so the payload's
     * extras reach a fresh MainActivity.
     */
    var hasPushPayload = false
    var sharedLink = false
    /**
     * Only read on Android 13 and later, where startMainFlow then calls
     * SubtitleHelper.initFirebaseMessaging.
     */
    var needsNotifyPermission = false
    /**
     * Source for everything buildLaunchIntent copies; when null, only the target, the fixed flag
     * and pendingUrl are set.
     */
    var launchIntent: Intent? = null
    /**
     * Written as KEY_INTENT_URL, but a non-empty shortcut_url on launchIntent is put later under
     * the same key and replaces it.
     */
    var pendingUrl: String? = null

    /** True once the user's consent answer (or its time-out) came back. */
    var consentObtained = false

    /** True while the privacy agreement has not been given yet. */
    var needsAgreement = false

    /** True once the start flow has left this screen. */
    val hasLeftInit: Boolean
        get() = privacyAgreed

    fun setPrivacyDialogShown(shown: Boolean) {
        privacyDialogShown = shown
    }

    fun setNeedAgreement(need: Boolean) {
        needsAgreement = need
    }

    /** Opened from the uninstall shortcut (type 413): the start flow leads to RemoveActivity. */
    fun setFromSpecialNotification(value: Boolean) {
        needsCleanup = value
    }

    fun onConsentResult() {
        consentObtained = true
    }

    /** Keeps the intent the app was opened with for the hand-over, and reports a push click. */
    fun handleIntent(intent: Intent?) {
        launchIntent = intent
        reportPushClick(intent)
    }

    /** Reports how the app was opened: from a notification, a shortcut, a link or the launcher. */
    fun trackLaunchSource(intent: Intent?) {
        // The first matching branch wins, so an intent carrying both KEY_NOTIFY_TYPE 401 and type
        // "1" is reported as "notification", not "push".
        val source = when {
            intent == null -> "launcher"
            intent.getIntExtra("KEY_NOTIFY_TYPE", 0) > 0 -> "notification"
            !intent.getStringExtra("type").isNullOrEmpty() -> "push"
            !intent.getStringExtra("shortcut_url").isNullOrEmpty() -> "shortcut"
            intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_SEND -> "link"
            else -> "launcher"
        }
        EventReporter.trackEventWithArg("HB_Open_source", source)
    }

    /**
     * Starts at 0; setStep replaces it, and LiveData.setValue must be called on the main thread.
     */
    val stepState: MutableLiveData<Int> = MutableLiveData<Int>().also { it.setValue(0) }

    private fun buildLaunchIntent(context: Context, forceNewTask: Boolean): Intent {
        // Order of checks: an open WebViewActivity is reused only without a push payload;
        // otherwise, when forceNewTask is true and there is no connection, InitFirstActivity is
        // chosen; every other case goes to MainActivity.
        val target = when {
            !hasPushPayload && AppUtils.isActivityOpen(WebViewActivity::class.java) -> WebViewActivity::class.java
            forceNewTask && !NetworkChecker.isConnected(AppUtils.appContext()) -> InitFirstActivity::class.java
            else -> MainActivity::class.java
        }

        val intent = Intent(context, target)

        // The reused web screen is brought forward with these flags and gets no extras at all.
        if (target == WebViewActivity::class.java) {
            val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = flags
            return intent
        }

        // Fixed boolean extra added to every non-web target.
        intent.putExtra("kusdasdikuvvhkqwfdfausdvds", true)

        if (!pendingUrl.isNullOrEmpty()) {
            intent.putExtra("KEY_INTENT_URL", pendingUrl)
        }

        launchIntent?.let { source ->
            val nonce = source.getStringExtra("KEY_NOTIFY_NOUNCE")
            // A null nonce always passes, while a repeated non-null nonce skips the mapping, so
            // the same notification delivered again does not reapply its mode.
            if ((nonce == null || nonce != notifyNonce)) {
                val pushType = source.getIntExtra("KEY_NOTIFY_TYPE", 0)
                val pushFrom = source.getIntExtra("KEY_NOTIFY_FROM", 0)
                // Defaults to -1, and only positive ids cancel the shown notification.
                val notifyId = source.getIntExtra("KEY_NOTIFY_ID", -1)
                val notifyData = source.getStringExtra("KEY_NOTIFY_OTHER")

                if (pushType != 0) {
                    if (notifyId > 0) {
                        NotificationManagerCompat.from(context).cancel(notifyId)
                    }

                    // Maps the notification type to a screen mode, e.g. 404 gives 111, 408 and 411
                    // both give 103, and any unlisted type gives -1; only 401 also sets
                    // BaseActivity.notifyFlag.
                    val mode: Int = when (pushType) {
                        401 -> {
                            BaseActivity.notifyFlag = true
                            101
                        }
                        403 -> 101
                        404 -> 111
                        402 -> 110
                        407 -> 112
                        406 -> 109
                        408, 411 -> 103
                        410 -> 106
                        409 -> 113
                        412 -> 114
                        else -> -1
                    }

                    // For pushFrom 1, PushTask(2) runs at most once per 24 hours (86,400,000 ms):
                    // a last run 23 hours ago is skipped, and one 25 hours ago stores the new time
                    // and launches it.
                    if (pushFrom == 1) {
                        val t = System.currentTimeMillis()
                        val key = "SHOW_STATIC_RED_POINT_KEY"
                        val lastTime = MmkvStore.getLong(key, 0L)
                        if (t - lastTime > 24 * 60 * 60 * 1000L) {
                            MmkvStore.put(System.currentTimeMillis(), key)
                            ToastHelper.appScope.launch(block = PushTask(2))
                        }
                    }

                    // The mode is written even when it is -1.
                    intent.putExtra("INTENT_MODE", mode)
                    notifyData?.let { intent.putExtra("INTENT_DATA", it) }
                    intent.putExtra("INTENT_FROM", pushFrom)
                }

                notifyNonce = nonce ?: ""
            }
        }

        // Copies action, data and MIME type so a link or share opened from outside reaches the
        // target screen; any exception from the permission grant is only printed and the intent is
        // still returned.
        launchIntent?.let { launch ->
            intent.action = launch.action
            intent.setDataAndType(launch.data, launch.type)
            try {
                val appCtx = AppUtils.appContext()
                val uri = launch.data
                appCtx.grantUriPermission(appCtx.packageName, uri, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        launchIntent?.let { launch ->
            val shortcutUrl = launch.getStringExtra("shortcut_url")
            if (!shortcutUrl.isNullOrEmpty()) {
                intent.putExtra("KEY_INTENT_URL", shortcutUrl)
            }
        }

        // This block runs after the notification block, so for a launch carrying a type extra its
        // INTENT_MODE and INTENT_DATA replace the earlier values and INTENT_FROM becomes 2.
        launchIntent?.let { launch ->
            val pushPayloadAction = launch.getStringExtra("type")
            val pushNewsId = launch.getStringExtra("news_id")
            val pushLinkUrl = launch.getStringExtra("link_url")
            val pushMovieName = launch.getStringExtra("movie_name")

            if (pushPayloadAction != null) {
                // For "1", news_id must be numeric. toLong otherwise throws out of
                // buildLaunchIntent, and startMainFlow then opens MainActivity without these
                // extras.
                val mode = when (pushPayloadAction) {
                    "1" -> {
                        if (pushNewsId != null) {
                            intent.putExtra(
                                "INTENT_DATA",
                                JsonParser.instance().toJson(Pair(pushNewsId.toLong(), pushLinkUrl ?: ""))
                            )
                        }
                        // For "1", INTENT_DATA is the JSON of a Pair of the numeric news id and
                        // the link URL (empty when missing), e.g. news_id "42" becomes Pair(42,
                        // "").
                        110
                    }
                    "6" -> {
                        if (pushNewsId != null) {
                            intent.putExtra("INTENT_DATA", pushNewsId)
                        }
                        109
                    }
                    "7" -> {
                        if (pushNewsId != null) {
                            intent.putExtra("INTENT_DATA", pushNewsId)
                        }
                        111
                    }
                    "11" -> {
                        if (pushMovieName != null) {
                            intent.putExtra("INTENT_DATA", pushMovieName)
                        }
                        115
                    }
                    else -> -1
                }

                // An unknown type still writes mode -1 together with INTENT_FROM 2.
                intent.putExtra("INTENT_MODE", mode)
                intent.putExtra("INTENT_FROM", 2)
            }
        }

        return intent
    }

    fun detectShareIntent(intent: Intent) {
        val data = intent.data
        val type = intent.type

        // True only for SEND or VIEW intents that carry data and whose MIME type is one of the
        // MimeTypeMap2.mimeTypes values.
        sharedLink = (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_VIEW) &&
                data != null &&
                MimeTypeMap2.mimeTypes.values.contains(type)
    }

    fun checkPushPayload(it: Intent) {
        // A positive notification type is enough; otherwise any non-empty shortcut_url or type
        // extra counts, and each call overwrites the previous result.
        val hasNotifyType = it.getIntExtra("KEY_NOTIFY_TYPE", 0) > 0
        if (hasNotifyType) {
            hasPushPayload = true
        } else {
            val shortcutUrl = it.getStringExtra("shortcut_url")
            val action = it.getStringExtra("type")
            hasPushPayload = !shortcutUrl.isNullOrEmpty() || !action.isNullOrEmpty()
        }
    }

    fun startMainFlow(context: Activity) {
        // Tracks whether an activity was started, so a later failure does not reset privacyAgreed
        // and allow a second navigation.
        var navigated = false
        try {
            // Before the dialog was shown it only marks the request as pending, and after an
            // earlier agreement it does nothing.
            if (!privacyDialogShown) {
                privacyPending = true
                return
            }
            if (privacyAgreed) {
                return
            }

            // Agreement is persisted before navigation, so it stays stored even if a later step
            // throws.
            MmkvStore.put(true, "agree_pp")
            privacyAgreed = true

            if (needsNotifyPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SubtitleHelper.initFirebaseMessaging()
            }

            // Finishes every tracked activity except the caller, MainActivity and WebViewActivity,
            // removing each one from BaseApplication.activities through the iterator.
            val excluded = arrayOf(context.javaClass, MainActivity::class.java, WebViewActivity::class.java)
            val iterator = BaseApplication.activities.iterator()
            while (iterator != null && iterator.hasNext()) {
                val activity = iterator.next()
                if (!excluded.contains(activity.javaClass)) {
                    activity.finish()
                    iterator.remove()
                }
            }

            if (needsCleanup) {
                context.startActivity(Intent(context, RemoveActivity::class.java))
                navigated = true
            } else {
                // The stored flag becomes buildLaunchIntent's forceNewTask and defaults to true;
                // any exception while building falls back to a plain MainActivity intent without
                // extras.
                val intent = try {
                    buildLaunchIntent(context, MmkvStore.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Intent(context, MainActivity::class.java)
                }
                context.startActivity(intent)
                navigated = true

                if (startTimeMs != 0L) {
                    EventReporter.trackEventWithArg(
                        "HB_inittomain",
                        "time=" + (SystemClock.elapsedRealtime() - startTimeMs) / 1000
                    )
                }
            }

            // Runs after either branch has started its activity, in this view model's coroutine
            // scope.
            getCoroutineScope().launch(block = FetchCallback(this))
        } catch (e: Throwable) {
            e.printStackTrace()
            if (!navigated) {
                privacyAgreed = false
            }
        }
    }

    fun reportPushClick(intent: Intent?) {
        val action = intent?.getStringExtra("type")
        intent?.getStringExtra("news_id")
        val linkUrl = intent?.getStringExtra("link_url")
        val copyId = intent?.getStringExtra("copy_id")
        val videoId = intent?.getStringExtra("video_id")
        intent?.getStringExtra("movie_name")

        if (action != null) {
            // Only types "1", "6" and "7" produce a click event; other non-empty types still reach
            // BannerCoroutine below.
            when (action) {
                "1" -> EventReporter.trackEventWithArg("HB_push_click", "news")
                "6" -> EventReporter.trackEventWithArg("HB_push_click", "today")
                "7" -> EventReporter.trackEventWithArg("HB_push_click", "short")
            }
        }

        // A null or empty type ends here, with no event and no coroutine.
        if (action.isNullOrEmpty()) {
            return
        }

        ToastHelper.appScope.launch(block = BannerCoroutine(intent, action, linkUrl, copyId, videoId))
    }

    fun setStep(value: Int) {
        stepState.setValue(value)
    }

    companion object {
        /**
         * Last handled notification nonce, kept in the companion so it survives new view model
         * instances for the life of the process.
         */
        var notifyNonce: String = ""
    }
}
