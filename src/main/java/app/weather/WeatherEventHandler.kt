/*
 * Runs one of the weather screen's callbacks, chosen by type, each time it is invoked with a
 * value. Types 0 to 6 take values from WeatherViewModel's LiveData and write them into the
 * activity's views. Types 10 to 14 and every unlisted type take the clicked View and show a tip
 * popup. The remaining types ignore their argument and open Wi-Fi settings, go back, refresh, pass
 * on a permission result, request a forecast load or build the unit popup.
 */
package app.weather

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callbacks.ItemClickCallback

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.weather.WeatherActivity

import app.ui.binding.ActivityWeatherBinding

import app.util2.AppUtils as ContextExt

import weather.GeoLocation
import forecast.Tip
import weather.WeatherItem

import layoutbinding.ListBinding

import logging.DebugLog

import popup.AnchoredPopup as ListPopup
import popup.PopupPositioner as PopupHelper
import popup.PopupItem
import popup.PopupItemAdapter

import random.SamplingConfig

import app.data.remote.WeeklyStats as CurrentResponse
import app.data.remote.ObjectsResponse
import response.TipsResponse

import app.coroutines.Coroutines as Launcher

import views.ViewLookup

/** Observer and click callbacks of [WeatherActivity]; [type] selects which one runs. */
class WeatherEventHandler(
    val activity: WeatherActivity,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * Read on each access, so it follows the activity's current binding; the !! throws
     * NullPointerException if none is set yet.
     */
    private val binding: ActivityWeatherBinding
        get() = activity.binding!! as ActivityWeatherBinding

    /**
     * A value of the wrong type makes the cast throw. Null makes types 0, 3, 4 and 6 return early,
     * is passed on to submitList by types 1 and 2, and makes the non-null casts of type 5, types
     * 10 to 14 and unlisted types throw.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            // Types 0 and 5 are two halves of one step: each receives one of the two values, reads
            // the other from the view model and returns if it is still absent, so the background
            // loads only once both are present, triggered by whichever arrives last.
            0 -> {
                val locData = p1 as WeatherItem? ?: return
                val selected = (activity.getViewModel() as WeatherViewModel)
                    .getCurrentCondition()
                    .value as ObjectsResponse? ?: return
                val imgUrl = WeatherUtils.pickRandomBackground(locData, selected)
                // An empty URL leaves the current background image in place.
                if (imgUrl.isNotEmpty()) {
                    com.bumptech.glide.Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(R.drawable.weather_img_good)
                        .centerCrop()
                        .listener(ImageFadeInTarget(activity, 0))
                        .into(binding.ivBackground)
                }
            }

            1 -> {
                val list = p1 as ArrayList<*>?
                (binding.rvDaily.adapter as DailyForecastAdapter).submitList(list)
                // Only the first item of the daily list feeds the summary fields; a null or empty
                // list leaves them as they were.
                if (list != null && list.size > 0) {
                    val first = list[0] as WeatherItem
                    binding.tvSunrise.text = first.sunrise
                    binding.tvSunset.text = first.sunset
                    binding.tvTempRange.text = "${first.maxTemp}/${first.minTemp}${WeatherUtils.getUnitSymbol()}"
                    val condition = first.dayLength?.text.toString()
                    // Shrink the "H" and "M" unit letters together with the character before each
                    val spannable = SpannableString(condition)
                    var pos = spannable.indexOf("H")
                    // For "12H 30M", H is at index 2, so indices 1 to 3 ("2H") get the 18 dp size,
                    // and M at index 6 gives "0M". The pos > 0 test skips a missing letter (-1)
                    // and one at index 0, which has no character before it; only the first
                    // occurrence of each letter is found.
                    if (pos > 0) {
                        spannable.setSpan(AbsoluteSizeSpan(18, true), pos - 1, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    pos = spannable.indexOf("M")
                    if (pos > 0) {
                        spannable.setSpan(AbsoluteSizeSpan(18, true), pos - 1, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvDayLength.text = spannable
                    binding.tvHumidity.text = "${first.humidity}%"
                }
            }

            2 -> {
                val list = p1 as ArrayList<*>?
                (binding.rvHourly.adapter as HourlyForecastAdapter).submitList(list)
            }

            3 -> {
                val loc = p1 as GeoLocation? ?: return
                binding.tvLocation.text = loc.city
            }

            4 -> {
                val subL = p1 as TipsResponse? ?: return
                val list = subL.tips ?: return
                // A null or empty tip list returns before llTips is made visible, so the tips row
                // keeps whatever state it had.
                if (list.isEmpty()) return
                binding.llTips.visibility = View.VISIBLE
                val idx = SamplingConfig.DEFAULT.nextInt(list.size)
                val locName = (list[idx] as Tip).text
                binding.tvTip.text = locName
                // A TextView scrolls a marquee only while it is selected, so this starts the tip
                // moving when its layout uses marquee ellipsizing.
                binding.tvTip.isSelected = true
            }

            5 -> {
                val locData = p1 as ObjectsResponse
                val hourLocItem = (activity.getViewModel() as WeatherViewModel)
                    .getDailyList()
                    .value as WeatherItem? ?: return
                val imgUrl = WeatherUtils.pickRandomBackground(hourLocItem, locData)
                if (imgUrl.isNotEmpty()) {
                    DebugLog.log(imgUrl, "zfbhzfef")
                    com.bumptech.glide.Glide.with(activity)
                        .load(imgUrl)
                        .placeholder(R.drawable.weather_img_good)
                        .centerCrop()
                        .listener(ImageFadeInTarget(activity, 1))
                        .into(binding.ivBackground)
                }
            }

            6 -> {
                val bundle = p1 as CurrentResponse? ?: return
                val loc = bundle.item
                // Without an item, only the value line below is updated; temperature and date keep
                // their old text.
                if (loc != null) {
                    binding.tvTemperature.text = "${loc.temp}°"
                    val ms = (loc.time ?: 0L) * 1000 + loc.utcOffset % 3600 * 1000L
                    // utcOffset is in seconds: its whole hours name the zone (19800 gives 5) and
                    // the rest, added to the time above, keeps the half hour.
                    val offsetHours = loc.utcOffset / 3600
                    // A formatting failure is logged and the date shows "--" instead.
                    binding.tvDate.text = try {
                        WeatherUtils.createOffsetFormat(offsetHours, "MM/dd").format(ms)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "--"
                    }
                }
                binding.tvCurrentValue.text = "${bundle.value}"
            }

            7 -> {
                activity.startActivity(Intent("android.settings.WIFI_SETTINGS"))
                // Cancelling the earlier job before launching leaves one active check after
                // repeated taps; the new job runs in the activity's lifecycleScope and is
                // cancelled when that scope ends.
                activity.wifiCheckJob?.cancel(null)
                activity.wifiCheckJob = Launcher.launch(
                    activity.lifecycleScope,
                    null, null,
                    WifiSwitchTask(activity, null),
                    3
                )
            }

            8 -> {
                activity.onBackPressed()
            }

            9 -> {
                activity.refresh(true)
            }

            10 -> {
                val clickedView = p1 as View
                // Types 10 to 14 show the same tip popup, each with its own pair of string
                // resources: the first is the content and the second the right button text.
                val content = activity.getString(2131952432)
                val rightBtn = activity.getString(2131952433)
                activity.showTipPopup(clickedView, content, rightBtn)
            }

            11 -> {
                val clickedView = p1 as View
                val content = activity.getString(2131952444)
                val rightBtn = activity.getString(2131952445)
                activity.showTipPopup(clickedView, content, rightBtn)
            }

            12 -> {
                val clickedView = p1 as View
                val content = activity.getString(2131952410)
                val rightBtn = activity.getString(2131952411)
                activity.showTipPopup(clickedView, content, rightBtn)
            }

            13 -> {
                val clickedView = p1 as View
                val content = activity.getString(2131952463)
                val rightBtn = activity.getString(2131952464)
                activity.showTipPopup(clickedView, content, rightBtn)
            }

            14 -> {
                val clickedView = p1 as View
                val content = activity.getString(2131952478)
                val rightBtn = activity.getString(2131952484)
                activity.showTipPopup(clickedView, content, rightBtn)
            }

            15 -> {
                WeatherActivity.onPermissionResult(activity)
            }

            // Only the first location update after the flag is set triggers a load
            16 -> {
                if (activity.waitingForLocation) {
                    activity.waitingForLocation = false
                    (activity.getViewModel() as WeatherViewModel).loadForecast(5)
                }
            }

            // Unlike type 16, this requests a load on every call.
            17 -> {
                (activity.getViewModel() as WeatherViewModel).loadForecast(3)
            }

            // Popup with the two unit options, as wide as its widest label, anchored to rlUnit
            18 -> {
                // The Celsius entry comes first and Fahrenheit second; a click on either goes to
                // an ItemClickCallback built with the activity and type 5.
                val list = ArrayList<PopupItem>()
                list.add(PopupItem(R.string.news9_weather_celsius))
                list.add(PopupItem(R.string.news9_weather_fahrenheit))
                val clickCallback = ItemClickCallback(activity, 5)
                val popup = ListPopup(activity)
                popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                val root = LayoutInflater.from(activity).inflate(R.layout.weather_unit_popup, null, false)
                val recyclerView = ViewLookup.findById(2131363325, root) as RecyclerView?
                if (recyclerView == null) {
                    val message = "Missing required view with ID: " +
                        root.resources.getResourceName(2131363325)
                    throw NullPointerException(message)
                }
                val layout = root as FrameLayout
                val popupBinding = ListBinding(layout, recyclerView)
                popup.contentView = layout
                // Width starts at the base and grows to the widest label plus padding, and each
                // row is then given width minus padding. With a base of 400, padding of 200 and
                // labels measuring 150 and 260, width becomes 460 and rows get 260.
                val paint = Paint()
                paint.textSize = com.facebook.appevents.i_2.l(16.0f)
                var width = com.facebook.appevents.i_2.l(170.0f)
                val padding = com.facebook.appevents.i_2.l(88)
                for (item in list) {
                    width = Math.max(
                        width,
                        paint.measureText(ContextExt.appContext().getString(item.textRes)).toInt() + padding
                    )
                }
                val itemAdapter = PopupItemAdapter()
                itemAdapter.itemWidth = com.facebook.appevents.i_2.l(82).toInt()
                itemAdapter.itemWidth = (width - padding).toInt()
                itemAdapter.submitList(list)
                val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                val listView = popupBinding.recyclerView as RecyclerView
                listView.layoutManager = manager
                listView.adapter = itemAdapter
                itemAdapter.onItemClick = clickCallback
                popup.width = width.toInt()
                popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popup.isFocusable = true
                popup.isOutsideTouchable = true
                // With focus and outside touch enabled and a background set, a tap outside the
                // popup dismisses it.
                popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popup.animationStyle = 0
                popup.animationStyle = R.style.flipAnimation
                // Stored on the activity before showing, replacing any earlier popup reference.
                activity.unitPopup = popup
                val anchor = binding.rlUnit
                PopupHelper.showAt(popup, anchor, 2, 3, 0)
            }

            else -> {
                // Any type not matched above, including negative ones, shows the background tip.
                val clickedView = p1 as View
                val content = activity.getString(R.string.weather_hide_background)
                val rightBtn = activity.getString(R.string.weather_hide_background_2)
                activity.showTipPopup(clickedView, content, rightBtn)
            }
        }
    }
}
