package app.data.remote

import weather.WeatherItem

/** Worked out from a week's forecast: the day with the lowest low, and how many days bring rain. */
class WeeklyStats {
    var topItem: WeatherItem? = null
    var weekMax = 0

    /** [topItem] and [weekMax] under the names the weather screen's header reads (WeatherEventHandler kind 6). */
    val item: WeatherItem? get() = topItem
    val value: Int get() = weekMax
}
