package callbacks

import app.weather.WeatherUtils
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import popup.PopupItem

/**
 * Row taps of the weather screen's list popups; [type] 5 is the unit popup, whose first row is
 * Celsius (unit 0) and second Fahrenheit (unit 1).
 */
class ItemClickCallback(val activity: WeatherActivity, val type: Int) : (PopupItem, Int) -> Unit {
    override fun invoke(item: PopupItem, position: Int) {
        if (type == 5) {
            WeatherUtils.setTemperatureUnit(if (position == 0) 0 else 1)
            activity.unitPopup?.dismiss()
        }
    }
}
