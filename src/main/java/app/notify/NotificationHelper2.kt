/*
 * Decides when a content push notification may be shown, then builds and posts it.
 * shouldShowNotification applies a 15-minute cooldown, the notification permission, a recent
 * open-ad check, the fixed hours 8, 12, 16 and 20, and a per-day record of the hour already used.
 * showNotification stamps the show time first and loads a random DetailModel on the IO dispatcher.
 * It fetches the DetailModel's image through Glide, fills a NotificationConfig and posts it,
 * recording the hour and day only on success. The two RemoteViews builders turn a config into the
 * notification layouts. The calls share state only through MmkvStore keys.
 */
package app.notify

import android.content.res.Resources
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import app.ads2.AdManager
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.core2.CoroutineDispatchers
import app.coroutines.Coroutines
import app.data.DetailModel
import app.json.JsonParser
import app.subtitle.SubtitleHelper
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tools.web.hi.browser.R
import push.NotificationConfig
import push.NotificationIntents
import push.PushNotificationHelper
import java.util.Calendar
import java.util.HashSet

object NotificationHelper2 {

    @JvmField
    val shownHours = HashSet<Int>()

    @JvmStatic
    fun shouldShowNotification(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastShowTime = MmkvStore.getLong("LAST_SHOW_NOTIFY", 0L)
        val cooldown = 15 * 60 * 1000L
        // Example: last show at 10:00 and now 10:10 gives 600000 ms, below 900000, so the push is
        // refused and reported as "cd".
        if (currentTime - lastShowTime < cooldown) {
            EventReporter.trackEventWithArg("HB_push_failed", "cd")
            return false
        }

        if (!AppHelper.checkNotifyPermission(true)) return false

        // 检查广告点击条件
        if (AdManager.isOpenAdRecentlyLoaded()) {
            EventReporter.trackEventWithArg("HB_push_failed", "adClick")
            return false
        }

        val hour: Int = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val day: Int = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

        // Other hours are refused without any failure event.
        if (!listOf(8, 12, 16, 20).contains(hour)) return false
        // A stored day different from today, including the default 0, allows the push without
        // checking the hour bits.
        if (day != MmkvStore.getInt("xdhrtxt", 0)) return true

        val hoursBitmask = MmkvStore.getInt("znkwzehrlzerj", 0)
        // Example: hour 12 tests bit 1 shl 12 = 4096; when that bit is set the result is positive
        // and the push is refused.
        return ((1 shl hour) and hoursBitmask) <= 0
    }


    @JvmStatic
    fun createExpandedView(config: NotificationConfig): RemoteViews {
        val packageName: String = AppUtils.getApplication().packageName
        val layoutId: Int = config.expandedLayoutId
        val remoteViews = RemoteViews(packageName, layoutId)
        // Only below Android 10 is the short-description view restyled from the detected system
        // notification style.
        if (SubtitleHelper.isBelowAndroid10()) {
            val style = SubtitleHelper.detectNotificationStyle(AppUtils.getApplication())
            style.applyTo(remoteViews, R.id.notification_description_short)

        }

        val bitmap = config.bigImg
        // A recycled bitmap cannot be drawn, so it falls back to the placeholder just like a
        // missing one.
        if (bitmap != null && !bitmap.isRecycled) {
            remoteViews.setImageViewBitmap(R.id.iv_image, config.bigImg)
            remoteViews.setInt(
                R.id.iv_image, "setBackgroundColor",
                android.graphics.Color.TRANSPARENT
            )
        } else {
            // Bitmap加载失败，显示占位符图片
            remoteViews.setImageViewResource(R.id.iv_image, R.drawable.ic_notification)
        }
        remoteViews.setViewVisibility(R.id.iv_image, View.VISIBLE)
        remoteViews.setTextViewText(R.id.notification_description_short, config.title)
        remoteViews.setTextViewText(R.id.notification_description_long, config.subTitle)
        remoteViews.setViewVisibility(R.id.notification_description_long, View.VISIBLE)
        // The type string must be numeric, or toInt throws. "3" shows the photos icon, "4" the
        // video icon, and any other value hides the type icon.
        val typeValue = config.type.toInt()
        if (typeValue == 3 || typeValue == 4) {
            remoteViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
            val typeRes = if (typeValue == 3) R.drawable.ic_photos else R.drawable.ic_video
            remoteViews.setImageViewResource(R.id.iv_type, typeRes)
        } else {
            remoteViews.setViewVisibility(R.id.iv_type, View.GONE)
        }

        return remoteViews
    }

    /**
     * Same filling as createExpandedView, but on a caller-chosen layout and without the
     * pre-Android-10 restyling.
     */
    @JvmStatic
    fun createCustomLayoutView(
        config: NotificationConfig, layoutRes: Int): RemoteViews {

        val packageName: String = AppUtils.getApplication().packageName
        val remoteViews = RemoteViews(packageName, layoutRes)

        remoteViews.setTextViewText(R.id.notification_description_short, config.title)

        val bitmap = config.bigImg
        if (bitmap != null && !bitmap.isRecycled) {
            remoteViews.setImageViewBitmap(R.id.iv_image, config.bigImg)
            remoteViews.setInt(
                R.id.iv_image, "setBackgroundColor",
                android.graphics.Color.TRANSPARENT
            )
        } else {
            remoteViews.setImageViewResource(R.id.iv_image, R.drawable.ic_notification)
        }
        remoteViews.setViewVisibility(R.id.iv_image, View.VISIBLE)
        remoteViews.setTextViewText(R.id.notification_description_long, config.subTitle)
        remoteViews.setViewVisibility(R.id.notification_description_long, View.VISIBLE)
        val typeValue = config.type.toInt()
        if (typeValue == 3 || typeValue == 4) {
            remoteViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
            val typeRes = if (typeValue == 3) R.drawable.ic_photos else R.drawable.ic_video
            remoteViews.setImageViewResource(R.id.iv_type, typeRes)
        } else {
            remoteViews.setViewVisibility(R.id.iv_type, View.GONE)
        }

        return remoteViews
    }

    suspend fun showNotification(foreground: Boolean) {
        // Stamped before any loading, so the cooldown starts even if a later step fails to post.
        MmkvStore.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")

        val context = AppUtils.getContext()

        val detail = Coroutines.withContext(CoroutineDispatchers.io) {
            Gson().fromJson(JsonParser.getRandomLine(), DetailModel::class.java)
        }

        if (detail == null) {
            // No data, move the last show time back past the cooldown
            MmkvStore.put(System.currentTimeMillis() - 905 * 1000, "LAST_SHOW_NOTIFY")
            return
        }

        // Get screen display metrics
        val dm = Resources.getSystem().displayMetrics
        val density = dm.density

        // Image target of 344×180 dp; at density 2.0 this becomes 688×360 px.
        val width = 344f
        val height = 180f

        // Get width and height in pixels
        val pixelWidth = (width * density).toInt()
        val pixelHeight = (height * density).toInt()

        var bitmap: Bitmap? = null
        try {
            // submit().get() blocks the current thread until Glide finishes. Any failure leaves
            // bitmap null, and the views then show the placeholder.
            bitmap = Glide.with(context).asBitmap().load(detail.imageUrl)
                .override(pixelWidth, pixelHeight)
                .submit().get()
        } catch (e: Exception) {
        }

        val extras = Pair(detail.id, detail.link)

        // Gson turns the id/link Pair into the JSON extra. The first argument matches the
        // notification id passed at the post below.
        val pendingIntent = NotificationIntents.createPendingIntent(
            402, 0, 902, JsonParser.getGson().toJson(extras))

        var config = NotificationConfig()
        config.title = detail.title ?: ""
        config.subTitle = detail.content ?: ""
        config.bigImg = bitmap
        config.layoutId = R.layout.notification_photo2
        config.altLayoutId = R.layout.notification_photo_headsup
        config.expandedLayoutId = R.layout.notification_photo_expanded
        // Stored as a string and parsed back with toInt when the views are built.
        config.type = detail.typeCode.toString()

        config.pendingIntent = pendingIntent

        val result = PushNotificationHelper.showPushNotification(402, config, foreground)

        // Mark as shown only when successfully posted
        if (result) {
            val hour: Int = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            // Writes only the current hour's bit, replacing the earlier value; hour 16, for
            // example, stores 65536.
            val hoursBitmask = 1L shl hour
            MmkvStore.put(hoursBitmask, "znkwzehrlzerj")

            val day: Int = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            MmkvStore.put(day, "xdhrtxt")
        }

    }
}
