/*
 * Fetches or reuses one news item, loads its image and posts it as a custom push notification, and
 * builds the RemoteViews that notification uses. showNotification resets the per-day state when
 * the day of month changes. It then takes the next item from the stored cache through
 * popCachedItem, and asks the server for hot news only when that cache is empty, excluding the ids
 * in shownIds. The first server item is shown and the rest are stored as the next cache, so later
 * calls drain that list before fetching again.
 */
package app.notify

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import app.browser.ads.MmkvStore
import app.data.DetailModel
import app.data.remote.NewsFilterRequest
import app.data.remote.RequestHelper
import app.json.JsonParser
import push.NotificationConfig
import push.NotificationIntents
import push.PushNotificationHelper
import app.subtitle.SubtitleHelper
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import java.util.Calendar

object NotificationHelper3 {

    /**
     * Ids already shown or popped since the last day change; sent to the server as the exclusion
     * list and written to storage as JSON after each addition.
     */
    @JvmField
    val shownIds = HashSet<Long>()

    suspend fun showNotification(force: Boolean = false) {
        val q = 904
        // Recorded before any work, so it is set even when no item is found; that case backdates
        // it below.
        MmkvStore.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")
        val ctx = AppUtils.getContext()
        val notificationId = 404
        var item: DetailModel? = null

        try {

            // The stored day of month is compared with today's. On the first call of a new day,
            // the id set, its stored copy and the cached list are dropped. Only the day of month
            // is compared, so the 5th of one month followed directly by the 5th of the next does
            // not reset.
            val day = MmkvStore.get("zxcvsdf", 0)
            val cday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            if (day != cday) {
                shownIds.clear()
                MmkvStore.remove("aweqwe")
                MmkvStore.remove("xbfdgsvcbn")
                MmkvStore.put(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), "zxcvsdf")
            }
            // The cache is checked first; a network request is made only when popCachedItem
            // returns null.
            item = popCachedItem()
            if (item == null) {
                val service = RequestHelper.getService()
                val jp = NewsFilterRequest(ArrayList(shownIds))
                val req = service.sendHotNewsAdvice(
                    jp
                )
                // execute() runs the request on the calling thread; a network error throws into
                // the catch below and leaves item null.
                val resp = req.execute().body()
                val res = resp
                // Only a response with code 0 and a non-null object list is used; anything else
                // leaves item null.
                if (res != null && res.code == 0 && (res.data != null) && (res.data?.objects != null)) {
                    res.data?.objects?.takeIf { it.size > 0 }?.let {
                        item = it[0]
                        shownIds.add(it[0].id)
                        MmkvStore.put(
                            JsonParser.gson().toJson(shownIds),
                            "aweqwe",
                        )
                        // The remaining items become the next cache: with 5 objects, indexes 1 to
                        // 4 are stored; with 1, an empty list is stored, which popCachedItem
                        // treats as no item.
                        MmkvStore.put(
                            JsonParser.gson().toJson(it.subList(1, it.size)),
                            "xbfdgsvcbn",
                        )
                        MmkvStore.put(System.currentTimeMillis(), "zbsrgsg")
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
        if (item == null) {

            // With nothing to show, the last-shown time is set 905000 ms before now instead of
            // being left at now.
            MmkvStore.put(System.currentTimeMillis() - 905000L, "LAST_SHOW_NOTIFY")
            return
        }
        val metrics = Resources.getSystem().displayMetrics
        val density = metrics.density
        // Target size in pixels; at density 2.0 this gives 688 by 360, and Glide scales the bitmap
        // to it.
        val w = (86 * 4f * density).toInt()
        val h = (45 * 4f * density).toInt()
        val post = item.imageUrl
        // ================== 用 Glide 加载图标并显示通知 ==================
        val bitmap = try {
            // submit().get() blocks until the image loads; any load failure yields null, and the
            // views then fall back to a drawable.
            Glide.with(ctx)
                .asBitmap()
                .load(post)
                .override(w, h)
                .submit()
                .get()
        } catch (e: Exception) {
            null
        }
        val style = NotificationConfig.bitmapsByNotifyId
        val contentIntent = NotificationIntents.createPendingIntent(
            notificationId,
            0,
            q,
            item.id.toString(),
        ) // 创建点击意图
        // Three layouts are supplied; createNotificationView below builds from expandedLayoutId.
        val config = NotificationConfig()
        config.title = item.title?:""
        config.subTitle = item.text?:""
        config.bigImg = bitmap
        config.layoutId = R.layout.layout_custom_notification
        config.altLayoutId = R.layout.layout_custom_notification1
        config.expandedLayoutId = R.layout.layout_custom_notification2
        config.type = item.code.toString()
        config.pendingIntent = contentIntent
        val shown = PushNotificationHelper.showPushNotification(
            notificationId,
            config,
            force,
        )
        // The hour and day are recorded only when the notification was actually shown. The hour is
        // stored as one set bit, e.g. hour 14 gives 1 shl 14 = 16384, replacing any earlier value.
        if (shown) {
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val hour = 1L shl currentHour
            MmkvStore.put(hour, "Waefaxczgvwr")
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            MmkvStore.put(day, "CXVNXDFG")
        }
    }

    /**
     * Takes the first item of the stored cache list, marks its id as shown and stores the rest
     * back. Returns null when nothing is stored, the JSON cannot be parsed or the list is empty.
     */
    @JvmStatic
    fun popCachedItem(): DetailModel? {
        val cachedList: ArrayList<DetailModel>
        val item: DetailModel
        try {
            val json = MmkvStore.getString("xbfdgsvcbn", null) ?: return null
            val type = CachedListTypeToken().type
            cachedList = JsonParser.gson().fromJson<ArrayList<DetailModel>>(json, type)
            if (cachedList.size <= 0) {
                return null
            }
            item = cachedList[0]
        } catch (e: Exception) {
            return null
        }
        // A failure while saving is ignored, so the item is still returned even if the stored list
        // was not shortened.
        try {
            shownIds.add(cachedList[0].id)
            MmkvStore.put(JsonParser.gson().toJson(shownIds), "aweqwe")
            MmkvStore.put(
                JsonParser.gson().toJson(cachedList.subList(1, cachedList.size)),
                "xbfdgsvcbn",
            )
        } catch (e: Exception) {
            // ignore
        }
        return item
    }

    /**
     * Builds the view from config.expandedLayoutId: the title, the subtitle in the app-name slot,
     * the item bitmap or a fallback drawable, and a fixed settings icon.
     */
    @JvmStatic
    @SuppressLint("RemoteViewLayout")
    fun createNotificationView(config: NotificationConfig): RemoteViews {
        val ctx: Context = AppUtils.getApplication()
        val pk: String = ctx.packageName
        val layoutId: Int = config.expandedLayoutId
        val rv = RemoteViews(pk, layoutId)
        // The title colour is adjusted only below Android 10, from the detected notification
        // style.
        if (SubtitleHelper.isBelowAndroid10()) {
            // 调整标题颜色
            SubtitleHelper.detectNotificationStyle(ctx).applyTitleColor(
                rv,
                R.id.title_textView,
            )
        }
        val icon = config.bigImg
        // A recycled bitmap cannot be drawn, so it is handled like a missing one.
        if (icon != null && !icon.isRecycled) {
            rv.setImageViewBitmap(R.id.icon_imageView, config.bigImg)
            rv.setInt(R.id.icon_imageView, "setBackgroundColor", Color.TRANSPARENT)
        } else {
            rv.setImageViewResource(R.id.icon_imageView, R.drawable.svg_pter)
        }
        rv.setViewVisibility(
            R.id.icon_imageView,
            View.VISIBLE,
        )
        rv.setTextViewText(R.id.title_textView, config.title)
        rv.setTextViewText(R.id.app_name_textView, config.subTitle)
        rv.setViewVisibility(R.id.app_name_textView, View.VISIBLE)
        rv.setViewVisibility(R.id.app_icon_imageView, View.VISIBLE)
        rv.setImageViewResource(R.id.app_icon_imageView, R.drawable.svg_setting)
        return rv
    }

    /**
     * Works like createNotificationView but uses a layout the caller chooses; it sets no subtitle
     * text and does not adjust the title colour.
     */
    @JvmStatic
    @SuppressLint("RemoteViewLayout")
    fun createNotificationViewWithLayout(
        config: NotificationConfig,
        layoutId: Int,
    ): RemoteViews {
        val ctx: Context = AppUtils.getApplication()
        val pk: String = ctx.packageName
        val rv = RemoteViews(pk, layoutId)
        rv.setTextViewText(R.id.title_textView, config.title)
        val icon = config.bigImg
        if (icon != null && !icon.isRecycled) {
            rv.setImageViewBitmap(R.id.icon_imageView, config.bigImg)
            rv.setInt(R.id.icon_imageView, "setBackgroundColor", Color.TRANSPARENT)
        } else {
            rv.setImageViewResource(R.id.icon_imageView, R.drawable.svg_pter)
        }
        rv.setViewVisibility(
            R.id.icon_imageView,
            View.VISIBLE,
        )
        // 显示 app_name_textView 区域
        rv.setViewVisibility(R.id.app_name_textView, View.VISIBLE)
        rv.setViewVisibility(R.id.app_icon_imageView, View.VISIBLE)
        rv.setImageViewResource(R.id.app_icon_imageView, R.drawable.svg_setting)
        return rv
    }
}
