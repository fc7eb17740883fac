/*
 * Creates and fills the rows of the daily forecast list. onCreateViewHolder inflates
 * item_weather_daily, finds six child views in a fixed order and stores them as a MultiViewBinding
 * on a ForecastViewHolder. onBindViewHolder reads that binding back to show one WeatherItem per
 * row. Row 0 gets a fixed label and no divider, while later rows get a weekday built from the
 * item's time and offset. Each bind also discards the line view's cached bitmap, so a recycled row
 * draws its new item.
 */
package app.weather

import adapter.BaseListAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import bindings.MultiViewBinding

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.weather.WeatherLineView

import weather.WeatherItem

import views.ViewLookup

class DailyForecastAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_weather_daily, parent, false)
        // Holds the ID of the lookup in progress; when a find returns null, control falls out of
        // the nested checks with this ID naming the first absent view.
        var missingId = 2131362704
        val divider = ViewLookup.findById(2131362704, view)
        if (divider != null) {
            missingId = 2131363300
            val icon = ViewLookup.findById(2131363300, view) as AppCompatImageView?
            if (icon != null) {
                missingId = 2131363324
                val lineView = ViewLookup.findById(2131363324, view) as WeatherLineView?
                if (lineView != null) {
                    missingId = 2131364368
                    val lowText = ViewLookup.findById(2131364368, view) as TextView?
                    if (lowText != null) {
                        missingId = 2131364369
                        val highText = ViewLookup.findById(2131364369, view) as TextView?
                        if (highText != null) {
                            missingId = 2131364371
                            val dayText = ViewLookup.findById(2131364371, view) as TextView?
                            if (dayText != null) {
                                // The root is cast to RelativeLayout, so a layout with another
                                // root type fails here with ClassCastException.
                                val layout = view as RelativeLayout
                                val itemBinding = MultiViewBinding(layout, divider, icon, lineView, lowText, highText, dayText, 5)
                                return ForecastViewHolder(layout).apply { this.binding = itemBinding }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID into its package:type/name form for the message.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item returns early and leaves the recycled row showing its previous content; a
        // non-null item of another type throws ClassCastException.
        val loc = item as WeatherItem? ?: return
        val viewHolder = holder as ForecastViewHolder
        val binding = viewHolder.binding

        // The divider's visibility is set on both branches because holders are reused: a holder
        // last bound at row 0 would otherwise keep its divider hidden.
        if (position == 0) {
            (binding.tvDay as TextView).setText(R.string.known_location)
            (binding.divider as View).visibility = View.GONE
        } else {
            (binding.tvDay as TextView).text = try {
                // Short day name in the item's own offset (whole hours as the zone, the rest added
                // to the time), with time in seconds scaled to milliseconds. A formatting failure
                // leaves the label empty.
                WeatherUtils.createOffsetFormat(
                    loc.utcOffset / 3600,
                    "EEE"
                ).format((loc.time ?: 0L) * 1000 + loc.utcOffset % 3600 * 1000L)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            (binding.divider as View).visibility = View.VISIBLE
        }

        (binding.lineView as WeatherLineView).apply {
            // The old bitmap is recycled before its reference is dropped, and the flag and series
            // are set before postInvalidate, so the next draw rebuilds from this item.
            this.cacheBitmap?.recycle()
            this.cacheBitmap = null
            this.needsRedraw = true
            this.series = loc
            this.postInvalidate()
        }
        (binding.tvLow as TextView).text = "${loc.minTemp}°"
        (binding.tvHigh as TextView).text = "${loc.maxTemp}°"
        (binding.ivIcon as AppCompatImageView).setImageResource(loc.iconRes)
    }
}
