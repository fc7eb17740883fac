package app.weather

import B3.a_2
import D3.y_2
import T3.f_2
import U3.g_2
import android.graphics.drawable.Drawable
import com.tools.web.hi.browser.ui.weather.WeatherActivity

class ImageFadeInTarget(
    private val activity: WeatherActivity,
    private val target: Int
) : f_2<Drawable> {
    /**
     * Both callbacks and both target values run the same 500 ms fade of the background image to
     * full opacity.
     */
    override fun a(
        resource: Drawable,
        model: Any,
        dataSource: a_2,

    ) {
        when (target) {
            0 -> {
                activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)
            }

            else -> {
                activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)

            }
        }
    }

    /**
     * Also fades the image in, so it becomes visible here too.
     */
    override fun i(
        sizeCallback: y_2?,
        target: g_2<Drawable>
    ) {
        when (this.target) {
            0 -> {
                activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)
            }

            else -> {
                activity.binding.backgroundImage.animate().alpha(1f).setDuration(500)

            }
        }
    }
}
