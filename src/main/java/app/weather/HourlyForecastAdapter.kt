/*
 * Creates and fills the rows of the hourly forecast list in the same way as the daily one.
 * onCreateViewHolder finds the icon, temperature and time views and stores them as an
 * IconTextBinding on an ItemViewHolder. onBindViewHolder reads that binding back to show one
 * WeatherItem per row, with a fixed label at row 0 and an hour of day on every other row.
 */
package app.weather

import adapter.BaseListAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.tools.web.hi.browser.R

import weather.WeatherItem

import layoutbinding.IconTextBinding

import views.ViewLookup

class HourlyForecastAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_weather_hourly, parent, false)
        // Tracks the lookup in progress, so the exception below names the first view that is
        // absent.
        var missingId = 2131363300
        val icon = ViewLookup.findById(2131363300, view) as AppCompatImageView?
        if (icon != null) {
            missingId = 2131364367
            val tempText = ViewLookup.findById(2131364367, view) as TextView?
            if (tempText != null) {
                missingId = 2131364371
                val timeText = ViewLookup.findById(2131364371, view) as TextView?
                if (timeText != null) {
                    val layout = view as RelativeLayout
                    val itemBinding = IconTextBinding(layout, icon, tempText, timeText)
                    return ItemViewHolder(layout).apply { this.holderItem = itemBinding }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val loc = item as WeatherItem? ?: return
        val viewHolder = holder as ItemViewHolder
        val binding = viewHolder.holderItem

        // Negative offsets split by truncating division: -12600 s gives -3 as the zone hour and a
        // remainder of -1800 s, so half an hour is taken from the time before the hour is read.
        if (position == 0) {
            (binding.tvTime as TextView).setText(R.string.perm_hide)
        } else {
            (binding.tvTime as TextView).text = "${WeatherUtils.getHourOfDay(loc.utcOffset / 3600, (loc.time ?: 0L) * 1000 + loc.utcOffset % 3600 * 1000L)}H"
        }

        (binding.tvTemp as TextView).text = "${loc.temp}°"
        (binding.ivIcon as AppCompatImageView).setImageResource(loc.iconRes)
    }
}
