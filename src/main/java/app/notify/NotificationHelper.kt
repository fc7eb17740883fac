/*
 * Builds and posts two kinds of scheduled push notifications, a content card from fetchHitToday
 * and a weather card, plus a notification for a saved media file, and builds the RemoteViews
 * layouts that render them. runNotificationTask is the entry point: it stamps LAST_SHOW_NOTIFY,
 * fetches content through RequestHelper or reads it from MmkvStore caches, loads images with Glide
 * and passes a NotificationConfig to PushNotificationHelper. The weather path stores its forecast
 * and background bitmap in the shared cachedData and its alert outcome in lastResult, and the
 * weather view builders read both, so those fields must be set before the views are built.
 * canShowNotification enforces a 15-minute cooldown measured from the same LAST_SHOW_NOTIFY stamp,
 * which the task writes and, on some failures, rewinds.
 */
package app.notify

import app.ads2.AdManager
import app.background.EventReporter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import app.data.remote.GeoLocation as LocationGeo
import app.data.remote.ObjectsResponse
import app.data.remote.RequestHelper
import app.data.remote.WeatherForecast
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.util.DateUtils
import deeplink.DeferredDeeplinkListener
import fileicons.FileIcons
import app.filetype.AudioFileType as AudioFormats
import app.filetype.ImageFileType as ImageFormats
import app.filetype.SupportedExtensions as VideoFormats
import app.data.MediaItem
import app.location.TimeRange as LocationStore
import push.NotificationConfig
import push.NotificationIntents
import push.PushNotificationHelper
import app.subtitle.SubtitleHelper
import app.ui.dpToPx
import app.util2.AppUtils
import weather.GeoLocation
import weather.WeatherItem
import app.weather.WeatherUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * type picks the branch in runNotificationTask: 1 runs the content card, and every other value
 * runs the weather card. The companion holds one shared instance for each.
 */
class NotificationHelper(val type: Int) {

    /**
     * Returns true only when the call succeeds with code 0, has data, and that data holds at least
     * one alert. The data and the time it was fetched are cached whenever data is present, even
     * with an empty alert list, so the cache can hold a no-alert result while this returns false.
     * Any exception is printed and yields false.
     */
    suspend fun fetchAlerts(location: LocationGeo): Boolean {
        var success = false
        try {
            val response = RequestHelper.getService().fetchAlerts(location)
            if (response.code() == 0) {
                val data = response.data()
                if (data != null) {
                    val alerts = data.alerts()
                    if (alerts != null && alerts.isNotEmpty()) {
                        success = true
                    }

                    MmkvStore.put(data, WeatherUtils.weatherAlertCacheKey)
                    MmkvStore.put(System.currentTimeMillis(), WeatherUtils.weatherAlertCacheTimeKey)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return success
    }

    /**
     * Both branches write LAST_SHOW_NOTIFY before any network work, so canShowNotification sees
     * the cooldown as running from this moment. Failure paths that rewind the stamp free the next
     * attempt; failure paths that only return keep the full cooldown. canFetchWeather is passed
     * through unchanged as the third argument of showPushNotification.
     */
    suspend fun runNotificationTask(
        canFetchWeather: Boolean
    ) {
        when (type) {
            1 -> {
                /** 更新通知显示时间*/
                MmkvStore.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")

                val context = AppUtils.getContext()

                // detail is null when the call throws, when the code is not 0, or when data or its
                // detail is null; all three cases fall through to the run block below.
                val detail = try {
                    val data =
                        RequestHelper.getService().fetchHitToday(RequestHelper.createEmptyJsonBody())
                    if (data.code() == 0) data.data()?.detail() else null
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                    null
                } ?: run {
                    // 回退显示时间，让下次推送不受冷却限制
                    MmkvStore.put(System.currentTimeMillis() - 905000L, "LAST_SHOW_NOTIFY")
                    // run is inline, so this return leaves runNotificationTask itself and no card
                    // is posted. The rewound stamp is 905000 ms old, which is 5 s past
                    // canShowNotification's 900000 ms limit, so the next check passes at once.
                    return
                }

                val metrics = Resources.getSystem().displayMetrics
                val density = metrics.density

                // get() blocks the calling thread until Glide finishes. The image is requested at
                // 344 x 180 dp in pixels, for example 946 x 495 at density 2.75. Any load failure
                // yields null, and the card is still posted, only without the big image.
                val bitmap = try {
                    Glide.with(context)
                        .asBitmap()
                        .load(detail.imageUrl())
                        .override((344 * density).toInt(), (180 * density).toInt())
                        .submit()
                        .get()
                } catch (e: Exception) {
                    null
                }

                val intent = NotificationIntents.createPendingIntent(
                    406,
                    0,
                    907,
                    detail.id().toString()
                )

                val notificationConfig = NotificationConfig().apply {
                    title = detail.title() ?: ""
                    subTitle = detail.summary() ?: ""
                    // The release time is formatted with the pattern MM/dd, so March 5 shows as
                    // 03/05.
                    timeText = DateUtils.getFormat("MM/dd").format(detail.releaseTime())
                    bigImg = bitmap
                    expandedLayoutId = R.layout.notify_hit_today_big
                    altLayoutId = R.layout.notify_hit_today_banner
                    layoutId = R.layout.notify_hit_today
                    pendingIntent = intent
                }

                // The day of the month is recorded only when showPushNotification reports the card
                // as shown; a refused or failed post leaves the earlier day in place.
                if (PushNotificationHelper.showPushNotification(
                        406,
                        notificationConfig,
                        canFetchWeather
                    )
                ) {
                    MmkvStore.put(Calendar.getInstance().get(Calendar.DATE), "nwajletsilzgu")
                }
            }

            else -> {
                /** 更新通知显示时间*/
                MmkvStore.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")

                val context = AppUtils.getContext()

                // The weather request is built from stored coordinates and region, not from a live
                // location fix.
                val (lat, lng) = LocationStore.getLatLng()
                val (city, district) = LocationStore.getRegion()
                val location = LocationGeo(lat, lng, city, district)
                WeatherUtils.cacheRequest(location)

                // lastResult is kept in the companion so that the weather view builders can show
                // the alert row even when the forecast's own item carries no alert.
                lastResult = fetchAlerts(location)

                var objects: ObjectsResponse? = null
                val objectsKey = WeatherUtils.weatherBgCacheKey
                // 缓存 7 天内有效
                if (MmkvStore.contains(objectsKey)
                    && System.currentTimeMillis() - MmkvStore.getLong(WeatherUtils.weatherBgCacheTimeKey, 0L)
                    <= 604800000L
                ) {
                    // When the cached object cannot be read back, objects stays null and
                    // pickRandomBackground receives null below.
                    objects = MmkvStore.getObject(ObjectsResponse::class.java, objectsKey)
                    if (objects == null) {
                        MmkvStore.remove(WeatherUtils.weatherCacheKey)
                    }
                } else {
                    // A failed or empty response leaves objects null and keeps the old cache entry
                    // and its time unchanged; the forecast still proceeds without background
                    // pictures.
                    try {
                        val response =
                            RequestHelper.getService().fetchBgPictures(RequestHelper.createEmptyJsonBody())
                        if (response.code() == 0) {
                            val data = response.data()
                            if (data != null) {
                                MmkvStore.put(data, WeatherUtils.weatherBgCacheKey)
                                MmkvStore.put(System.currentTimeMillis(), WeatherUtils.weatherBgCacheTimeKey)
                                objects = data
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                var imageUrl = ""
                // A missing time key reads as 0, so the age test below is true and the forecast is
                // fetched.
                val forecastTime = MmkvStore.getLong(WeatherUtils.weatherCacheTimeKey, 0L)
                val cachedAt = Calendar.getInstance()
                cachedAt.timeInMillis = forecastTime
                val forecastKey = WeatherUtils.weatherCacheKey
                // 无缓存、超过 1 小时或不在同一小时则重新请求
                if (!MmkvStore.contains(forecastKey)
                    || System.currentTimeMillis() - forecastTime > 3600000L
                    || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != cachedAt.get(Calendar.HOUR_OF_DAY)
                ) {
                    try {
                        val response = RequestHelper.getService().fetchMoreInfo(location)
                        // These early returns, and the one below, do not rewind LAST_SHOW_NOTIFY,
                        // so the full cooldown stays in force. Only an exception reaches the
                        // rewind in the catch block.
                        if (response.code() != 0 || response.data() == null) {
                            return
                        }
                        val forecast = response.data()
                        if (forecast?.hourly() == null || forecast.current() == null) {
                            return
                        }
                        WeatherUtils.cacheResponse(forecast, location.timestamp)
                        // An empty URL skips the image load below, and the weather card is built
                        // without a background bitmap.
                        imageUrl = WeatherUtils.pickRandomBackground(forecast.current(), objects)

                        val config = NotificationConfig()
                        config.expandedLayoutId = R.layout.notify_weather_mix
                        config.altLayoutId = R.layout.notify_weather_banner
                        config.layoutId = R.layout.notify_weather
                        // All three layout ids are set on the config. The expanded and collapsed
                        // contents themselves come from cachedData, which the weather builders
                        // read.
                        config.pendingIntent = NotificationIntents.createPendingIntent(407, 0, 905, null)

                        val bitmap: Bitmap? = if (imageUrl.isNotEmpty()) {
                            try {
                                val request = Glide.with(context).asBitmap().load(imageUrl)
                                val metrics = Resources.getSystem().displayMetrics
                                // The image is scaled to the full screen width in pixels and 222
                                // dp high, and get() blocks until the load ends. Any error yields
                                // null.
                                request.override(metrics.widthPixels, dpToPx(222).toInt())
                                    .submit()
                                    .get()
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }

                        // The weather builders return an unfilled layout while cachedData is null,
                        // so it is assigned before the notification is posted. The background
                        // bitmap stored here decides later which icon set the builders use.
                        cachedData = DeferredDeeplinkListener(
                            forecast.location(),
                            forecast.current(),
                            forecast.hourly(),
                            bitmap
                        )

                        if (PushNotificationHelper.showPushNotification(407, config, canFetchWeather)) {
                            // The day of the month is stored only when the weather card is
                            // reported as shown.
                            MmkvStore.put(Calendar.getInstance().get(Calendar.DATE), "vhmfcjhc")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The stamp is moved back 905 s, 5 s past the 900 s cooldown, so any
                        // exception in fetching, caching or posting frees the next attempt
                        // immediately.
                        MmkvStore.put(System.currentTimeMillis() - 905000L, "LAST_SHOW_NOTIFY")
                    }
                } else {
                    // This path reuses the cached forecast from the current hour: it skips the
                    // request and cacheResponse, then builds the same config and cachedData as the
                    // fresh path, without a try block around the image load's caller.
                    val forecast = MmkvStore.getObject(WeatherForecast::class.java, forecastKey)
                    if (forecast == null) {
                        // An entry that cannot be read back is deleted, so the next run fails the
                        // contains test and refetches, and the stamp is rewound as in the fresh
                        // path.
                        MmkvStore.remove(forecastKey)
                        MmkvStore.put(System.currentTimeMillis() - 905000L, "LAST_SHOW_NOTIFY")
                        return
                    }
                    imageUrl = WeatherUtils.pickRandomBackground(forecast.current(), objects)

                    val config = NotificationConfig()
                    config.expandedLayoutId = R.layout.notify_weather_mix
                    config.altLayoutId = R.layout.notify_weather_banner
                    config.layoutId = R.layout.notify_weather
                    config.pendingIntent = NotificationIntents.createPendingIntent(407, 0, 905, null)

                    val bitmap: Bitmap? = if (imageUrl.isNotEmpty()) {
                        try {
                            val request = Glide.with(context).asBitmap().load(imageUrl)
                            val metrics = Resources.getSystem().displayMetrics
                            request.override(metrics.widthPixels, dpToPx(222).toInt())
                                .submit()
                                .get()
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }

                    cachedData = DeferredDeeplinkListener(
                        forecast.location(),
                        forecast.current(),
                        forecast.hourly(),
                        bitmap
                    )

                    if (PushNotificationHelper.showPushNotification(407, config, canFetchWeather)) {
                        MmkvStore.put(Calendar.getInstance().get(Calendar.DATE), "vhmfcjhc")
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Shared task instances: 1 selects the content-card branch and 2 selects the weather
         * branch of runNotificationTask.
         */
        val hitTodayTask: NotificationHelper = NotificationHelper(1)

        val weatherTask: NotificationHelper = NotificationHelper(2)

        /**
         * Set by each weather run from fetchAlerts; it is read by createWeatherViews and
         * createWeatherLayoutViews to show the alert row.
         */
        var lastResult: Boolean = false

        /**
         * Holds the location, current item, hourly list and background bitmap from the last
         * weather run; it stays null until a weather card has been built.
         */
        var cachedData: DeferredDeeplinkListener? = null


        /**
         * The checks run in order and stop at the first failure: cooldown, notification
         * permission, then recent open ad. The cooldown and ad refusals are reported to
         * EventReporter, but the permission refusal is not. A missing stamp reads as 0, so the
         * first run always passes the cooldown. For example, with the last card at 10:00:00, a
         * check at 10:14:59 is 899000 ms later, under 900000, and is refused.
         */
        fun canShowNotification(): Boolean {
            // 15 分钟冷却
            if (System.currentTimeMillis()
                - MmkvStore.getLong("LAST_SHOW_NOTIFY", 0L)
                < 900000L
            ) {
                EventReporter.trackEventWithArg("HB_push_failed", "cd")
                return false
            }

            if (!AppHelper.checkNotifyPermission(true)) {
                return false
            }


            if (AdManager.isOpenAdRecentlyLoaded()) {
                EventReporter.trackEventWithArg("HB_push_failed", "adClick")
                return false
            }

            return true
        }

        /**
         * Builds from expandedLayoutId, so notifyConfig must carry it. The icon is the big image
         * when present and not recycled, otherwise the launcher icon. The map view is hidden.
         */
        fun createTextViews(notifyConfig: NotificationConfig): RemoteViews {
            val context = AppUtils.getContext()

            val rv = RemoteViews(context.packageName, notifyConfig.expandedLayoutId)

            // On versions below Android 10, SubtitleHelper is applied to the title view before the
            // text is set.
            if (SubtitleHelper.isBelowAndroid10()) {
                SubtitleHelper.getInstance(context).applyTo(rv, R.id.title)
            }

            if (notifyConfig.bigImg != null
                && !notifyConfig.bigImg!!.isRecycled
            ) {
                // The view's background is cleared so the picture is not drawn over a filled
                // color.
                rv.setImageViewBitmap(R.id.app_icon, notifyConfig.bigImg)
                rv.setInt(
                    R.id.app_icon,
                    "setBackgroundColor",
                    Color.TRANSPARENT
                )
            } else {
                rv.setImageViewResource(R.id.app_icon, R.drawable.ic_launcher)
            }


            rv.setTextViewText(R.id.title, notifyConfig.title)
            rv.setTextViewText(R.id.subtitle, notifyConfig.subTitle)

            rv.setViewVisibility(R.id.app_icon, View.VISIBLE)
            rv.setViewVisibility(R.id.subtitle, View.VISIBLE)
            rv.setViewVisibility(R.id.map, View.GONE)


            // 将文本绘制成图片显示
            val text = notifyConfig.timeText
            // The text is drawn with the menu font and a 16 dp size; setTextViewText alone does
            // not set either of these on a RemoteViews text view.
            val textColor = context.getColor(R.color.notification_text_bottom_color)
            val textSize = dpToPx(16).toInt()

            // If the font cannot be loaded, the paint keeps its default typeface.
            val typeface = try {
                ResourcesCompat.getFont(context, R.font.menu)
            } catch (e: Exception) {
                null
            }

            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface?.let { this.typeface = it }
                color = textColor
                this.textSize = textSize.toFloat()
            }

            // The layout width equals the measured text width, so the time text stays on one line
            // and the bitmap is exactly as wide as the text and as tall as its layout.
            val width = textPaint.measureText(text).toInt()
            val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                .build()

            val bitmap = Bitmap.createBitmap(width, staticLayout.height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                staticLayout.draw(this)
            }.let {
                // The let block receives the canvas but uses the bitmap, which the canvas has
                // already drawn into.
                rv.setImageViewBitmap(R.id.map_btn, bitmap) // 设置 RemoteViews 中的图像视图
            }

            return rv
        }


        /**
         * Fills the expanded weather layout from cachedData; notifyConfig supplies only the layout
         * id. While cachedData is null, the bare layout is returned.
         */
        fun createWeatherViews(notifyConfig: NotificationConfig): RemoteViews {
            val context = AppUtils.getContext()

            val rv = RemoteViews(
                AppUtils.getApplication().packageName, notifyConfig.expandedLayoutId
            )

            if (cachedData == null) {
                return rv
            }

            val today = cachedData!!.current as WeatherItem?
            val weatherBg = cachedData!!.background as Bitmap?

            today?.let {
                // The unit symbol is set in its own view, next to the number rather than appended
                // to it.
                rv.setTextViewText(R.id.current_temp, today.currentTemp())
                rv.setTextViewText(
                    R.id.current_temp_dot,
                    WeatherUtils.getUnitSymbol()
                )

                // The alert row shows when the current item has an alert, or when the last
                // fetchAlerts call found any alerts.
                rv.setViewVisibility(
                    R.id.access_address_content, (if (today.hasAlert()
                                || NotificationHelper.lastResult
                    ) View.VISIBLE else View.GONE)
                )
                val geo = (cachedData!!.location) as GeoLocation?
                rv.setTextViewText(
                    R.id.access_address,
                    (geo?.address() ?: "")
                )

                // The pattern puts the AM/PM marker first, then two spaces and the 12-hour time,
                // for example "7°/15° PM  03:07" in an English locale.
                rv.setTextViewText(
                    R.id.subtitle,
                    "${today.tempLow()}°/${today.tempHigh()}° ${
                        SimpleDateFormat("a  hh:mm").format(Date())
                    }"
                )


                if (weatherBg != null) {
                    // When a background bitmap exists, the bgIcon variant is used, and the plain
                    // icon is used otherwise; the hourly icons follow the same rule.
                    rv.setImageViewResource(R.id.app_icon, it.bgIconRes())
                } else {
                    rv.setImageViewResource(R.id.app_icon, it.iconRes())
                }
                rv.setTextViewText(R.id.title, today.condition?.description ?: "")
            }

            (cachedData!!.hourly as ArrayList<*>?)?.let { hourly ->
                if (hourly.size > 1) {
                    // Index 0 is skipped: slots 1 to 5 show hourly entries 1 to 5, and each block
                    // runs only when the list is long enough. For example, a list of three entries
                    // fills time1 and time2 and leaves slots 3 to 5 as the layout defines them.
                    val hour1 = hourly[1] as WeatherItem
                    val time = hour1.time() ?: 0L
                    // The offset is in seconds: its whole hours name the zone and the rest (the
                    // half hour of 19800 s) is added to the time. Item times are in seconds and
                    // are multiplied by 1000 for milliseconds.
                    val gmtOffset = today?.timezoneOffset ?: 0
                    rv.setTextViewText(
                        R.id.time1,
                        WeatherUtils.formatTime(
                            gmtOffset / 3600,
                            time * 1000 + gmtOffset % 3600 * 1000L
                        ) + "H"
                    )
                    rv.setTextViewText(R.id.temp1, (hour1.currentTemp() + "°"))

                    if (weatherBg != null) {
                        rv.setImageViewResource(R.id.weather_icon1, hour1.bgIconRes())
                    } else {
                        rv.setImageViewResource(R.id.weather_icon1, hour1.iconRes())
                    }
                }

                if (hourly.size > 2) {
                    val hour2 = hourly[2] as WeatherItem
                    val time = hour2.time() ?: 0L
                    // Worked number: an offset of 19800 gives 19800 / 3600 = 5 for the zone and
                    // 19800 % 3600 = 1800 s, added as 1800000 ms. For a negative offset, Kotlin's
                    // integer division and remainder both keep the sign, so -19800 gives -5 and
                    // -1800.
                    val gmtOffset = today?.timezoneOffset ?: 0
                    rv.setTextViewText(
                        R.id.time2,
                        WeatherUtils.formatTime(
                            gmtOffset / 3600,
                            time * 1000 + gmtOffset % 3600 * 1000L
                        ) + "H"
                    )
                    rv.setTextViewText(R.id.temp2, (hour2.currentTemp() + "°"))
                    if (weatherBg != null) {
                        rv.setImageViewResource(R.id.weather_icon2, hour2.bgIconRes())
                    } else {
                        rv.setImageViewResource(R.id.weather_icon2, hour2.iconRes())
                    }
                }

                if (hourly.size > 3) {
                    val hour3 = hourly[3] as WeatherItem
                    val time = hour3.time() ?: 0L
                    val gmtOffset = today?.timezoneOffset ?: 0
                    rv.setTextViewText(
                        R.id.time3,
                        WeatherUtils.formatTime(
                            gmtOffset / 3600,
                            time * 1000 + gmtOffset % 3600 * 1000L
                        ) + "H"
                    )
                    rv.setTextViewText(R.id.temp3, (hour3.currentTemp() + "°"))
                    if (weatherBg != null) {
                        rv.setImageViewResource(R.id.weather_icon3, hour3.bgIconRes())
                    } else {
                        rv.setImageViewResource(R.id.weather_icon3, hour3.iconRes())
                    }
                }

                if (hourly.size > 4) {
                    val hour4 = hourly[4] as WeatherItem
                    val time = hour4.time() ?: 0L
                    val gmtOffset = today?.timezoneOffset ?: 0
                    rv.setTextViewText(
                        R.id.time4,
                        WeatherUtils.formatTime(
                            gmtOffset / 3600,
                            time * 1000 + gmtOffset % 3600 * 1000L
                        ) + "H"
                    )
                    rv.setTextViewText(R.id.temp4, (hour4.currentTemp() + "°"))
                    if (weatherBg != null) {
                        rv.setImageViewResource(R.id.weather_icon4, hour4.bgIconRes())
                    } else {
                        rv.setImageViewResource(R.id.weather_icon4, hour4.iconRes())
                    }
                }

                if (hourly.size > 5) {
                    val hour5 = hourly[5] as WeatherItem
                    val time = hour5.time() ?: 0L
                    val gmtOffset = today?.timezoneOffset ?: 0
                    rv.setTextViewText(
                        R.id.time5,
                        WeatherUtils.formatTime(
                            gmtOffset / 3600,
                            time * 1000 + gmtOffset % 3600 * 1000L
                        ) + "H"
                    )
                    rv.setTextViewText(R.id.temp5, (hour5.currentTemp() + "°"))
                    if (weatherBg != null) {
                        rv.setImageViewResource(R.id.weather_icon5, hour5.bgIconRes())
                    } else {
                        rv.setImageViewResource(R.id.weather_icon5, hour5.iconRes())
                    }
                }
            }


            // The background is set after all the icons and is skipped if the bitmap has been
            // recycled.
            if (weatherBg != null && !weatherBg.isRecycled) {
                rv.setImageViewBitmap(R.id.bg, weatherBg)
            }

            return rv
        }


        /**
         * Icon priority: the unrecycled big image, then config.iconRes when it is not 0, then the
         * round launcher drawable. The title and subtitle come straight from config.
         */
        fun createBannerViews(
            config: NotificationConfig, layoutID: Int
        ): RemoteViews {
            val packName = AppUtils.getApplication().packageName

            val rv = RemoteViews(packName, layoutID)

            if (SubtitleHelper.isBelowAndroid10()) {
                SubtitleHelper.getInstance(AppUtils.getApplication()).applyTo(rv, R.id.title)
            }

            if (config.bigImg != null &&
                !config.bigImg!!.isRecycled
            ) {
                rv.setImageViewBitmap(R.id.app_icon, config.bigImg)
                rv.setInt(
                    R.id.app_icon,
                    "setBackgroundColor",
                    Color.TRANSPARENT
                )
            } else {
                val iconImg = config.iconRes
                if (iconImg != 0) {
                    rv.setImageViewResource(R.id.app_icon, iconImg)
                } else {
                    rv.setImageViewResource(
                        R.id.app_icon,
                        R.drawable.ic_lanch_round
                    )
                }
            }

            rv.setTextViewText(R.id.title, config.title)
            rv.setViewVisibility(R.id.app_icon, View.VISIBLE)

            rv.setTextViewText(R.id.subtitle, config.subTitle)

            rv.setViewVisibility(R.id.subtitle, View.VISIBLE)

            return rv
        }


        /**
         * Unlike the banner, the subtitle view always shows the app name, config.subTitle is not
         * used, and the time text goes into the temp1 view. With no usable big image, the icon is
         * the launcher drawable, and config.iconRes is ignored.
         */
        fun createSimpleViews(
            config: NotificationConfig,
            layoutID: Int,
        ): RemoteViews {
            val packageName = AppUtils.getApplication().packageName

            val notificationLayout = RemoteViews(packageName, layoutID)

            if (SubtitleHelper.isBelowAndroid10()) {
                SubtitleHelper.getInstance(AppUtils.getApplication())
                    .applyTo(notificationLayout, R.id.title)
            }

            if (config.bigImg != null &&
                !config.bigImg!!.isRecycled
            ) {
                notificationLayout.setImageViewBitmap(R.id.app_icon, config.bigImg)
                notificationLayout.setInt(
                    R.id.app_icon,
                    "setBackgroundColor",
                    Color.TRANSPARENT
                )
            } else {
                val dIcon = R.drawable.ic_launcher
                notificationLayout.setImageViewResource(R.id.app_icon, dIcon)
            }

            notificationLayout.setTextViewText(R.id.title, config.title)
            notificationLayout.setViewVisibility(R.id.app_icon, View.VISIBLE)
            notificationLayout.setViewVisibility(R.id.subtitle, View.VISIBLE)
            notificationLayout.setViewVisibility(R.id.temp1, View.VISIBLE)
            notificationLayout.setTextViewText(
                R.id.temp1,
                config.timeText
            )

            notificationLayout.setTextViewText(
                R.id.subtitle,
                AppUtils.getContext().getString(R.string.app_name)
            )
            notificationLayout.setViewVisibility(R.id.map, View.GONE)

            return notificationLayout
        }


        /**
         * The layout is chosen by layoutID, and notifyConfig is not read. While cachedData is
         * null, the bare layout is returned, without even the Android 10 text treatment.
         */
        fun createWeatherLayoutViews(
            notifyConfig: NotificationConfig, layoutID: Int
        ): RemoteViews {
            val context = AppUtils.getContext()

            val weatherLayout = RemoteViews(
                AppUtils.getApplication().packageName, layoutID
            )

            if (cachedData == null) {
                return weatherLayout
            }

            // On versions below Android 10, SubtitleHelper is applied to each of the five text
            // views this builder fills.
            if (SubtitleHelper.isBelowAndroid10()) {
                SubtitleHelper.getInstance(context).applyTo(weatherLayout, R.id.current_temp)
                SubtitleHelper.getInstance(context).applyTo(weatherLayout, R.id.current_temp_dot)
                SubtitleHelper.getInstance(context).applyTo(weatherLayout, R.id.access_address)
                SubtitleHelper.getInstance(context).applyTo(weatherLayout, R.id.subtitle)
                SubtitleHelper.getInstance(context).applyTo(weatherLayout, R.id.title)
            }

            val weatherBg = cachedData!!.background as Bitmap?
            val today = cachedData!!.current as WeatherItem?

            today?.let {
                weatherLayout.setTextViewText(
                    R.id.current_temp,
                    today.currentTemp()
                )

                weatherLayout.setTextViewText(
                    R.id.current_temp_dot, WeatherUtils.getUnitSymbol()
                )

                weatherLayout.setViewVisibility(
                    R.id.access_address_content, (if (today.hasAlert()
                                || NotificationHelper.lastResult
                    ) View.VISIBLE else View.GONE)
                )

                val geo = (cachedData!!.location) as GeoLocation?
                weatherLayout.setTextViewText(
                    R.id.access_address,
                    (geo?.address() ?: "")
                )

                // Unlike createWeatherViews, the subtitle carries the unit symbol on both
                // temperatures and no clock time.
                weatherLayout.setTextViewText(
                    R.id.subtitle,
                    today.tempLow() + WeatherUtils.getUnitSymbol() + "/" + today.tempHigh() + WeatherUtils.getUnitSymbol()
                )

                // The mix layout always uses the plain icon. The other layouts switch to the
                // bgIcon variant when a background bitmap exists.
                if (layoutID == R.layout.notify_weather_mix) {
                    weatherLayout.setImageViewResource(R.id.app_icon, it.iconRes())
                } else {
                    if (weatherBg != null) {
                        weatherLayout.setImageViewResource(R.id.app_icon, it.bgIconRes())
                    } else {
                        weatherLayout.setImageViewResource(R.id.app_icon, it.iconRes())
                    }
                }
                weatherLayout.setTextViewText(R.id.title, today.condition?.description ?: "")
            }


            // Only the banner layout receives the background bitmap, and only while it is not
            // recycled.
            if (layoutID == R.layout.notify_weather_banner) {
                if (weatherBg != null && !weatherBg.isRecycled) {
                    weatherLayout.setImageViewBitmap(R.id.bg, weatherBg)
                }
            }

            return weatherLayout
        }


        /**
         * Stamps LAST_SHOW_NOTIFY like the scheduled tasks, but without calling
         * canShowNotification first. The result of showPushNotification is ignored, and no day key
         * is stored.
         */
        suspend fun showMediaNotification(path: String?, isCall: Boolean) {
            /** 更新通知显示时间*/
            MmkvStore.put(System.currentTimeMillis(), "LAST_SHOW_NOTIFY")

            val context = AppUtils.getContext()

            // Only the text after the last dot is used, lowercased, so Clip.MP4 gives mp4.
            val extension =
                File(path).extension.lowercase()

            val file = File(path)
            // The checks are in order, so an extension found in more than one list takes the first
            // match: video 1, then audio 2, then image 0, and 4 for any other.
            val mediaType = when {
                VideoFormats.extensions.contains(extension) -> {
                    1
                }

                AudioFormats.extensions.contains(extension) -> {
                    2
                }

                ImageFormats.extensions.contains(extension) -> {
                    0
                }

                else -> {
                    4
                }
            }

            val mediaItem = MediaItem(
                mediaType,
                extension,
                path,
                file.name,
                file.length(),
                -1L,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                0L
            )

            // The media scan runs asynchronously with a listener that receives the built item. The
            // notification does not wait for the scan.
            MediaScannerConnection.scanFile(
                AppUtils.getApplication(),
                arrayOf(path),
                null,
                MediaScanListener(mediaItem, 0)
            )

            val pendingIntent = NotificationIntents.createPendingIntent(
                408,
                0,
                906,
                null
            )

            val config = NotificationConfig()
            config.title = File(path).name
            config.subTitle = context.getString(R.string.media_notify_subtitle)


            // Only video and image files get a thumbnail, loaded as a square of 180 dp in pixels,
            // for example 540 at density 3. A failed load falls back to the file-type icon, which
            // createBannerViews shows through iconRes.
            if (extension in VideoFormats.extensions || extension in ImageFormats.extensions) {
                val metrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
                val density = metrics.density
                var bitmap: Bitmap? = null
                try {
                    val size = (180 * density).toInt()
                    bitmap = Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .override(size, size)
                        .submit()
                        .get()
                } catch (ignore: Exception) {
                }
                if (bitmap == null) {
                    config.iconRes = FileIcons.getIconRes(extension)
                } else {
                    config.bigImg = bitmap
                }
            } else {
                config.iconRes = FileIcons.getIconRes(extension)
            }

            // The collapsed and alternate layouts are the same simple banner, and only the
            // expanded view uses a separate layout.
            config.expandedLayoutId = R.layout.notify_hit_today_simple
            config.altLayoutId = R.layout.notify_banner_simple
            config.layoutId = R.layout.notify_banner_simple
            config.pendingIntent = pendingIntent
            PushNotificationHelper.showPushNotification(
                408,
                config,
                isCall
            )
        }

    }
}
