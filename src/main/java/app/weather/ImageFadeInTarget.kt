/*
 * Fades the weather background image in to full opacity over 500 ms once a Glide load finishes,
 * whether it succeeded or failed. Both callbacks branch on the target value, and every branch runs
 * the same animation.
 */
package app.weather

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import app.ui.binding.ActivityWeatherBinding

/**
 * Acts as a Glide RequestListener, so it only observes the load and the default display still
 * happens.
 */
class ImageFadeInTarget(
    private val activity: WeatherActivity,
    private val target: Int
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        glideTarget: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The binding is cast to ActivityWeatherBinding, which throws if the activity holds a
        // different binding type.
        when (target) {
            0 -> {
                (activity.binding as ActivityWeatherBinding).ivBackground.animate().alpha(1f).setDuration(500)
            }

            else -> {
                (activity.binding as ActivityWeatherBinding).ivBackground.animate().alpha(1f).setDuration(500)

            }
        }
        // false lets Glide show the image (or its error drawable) as usual.
        return false
    }

    override fun onLoadFailed(
        sizeCallback: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Written as this.target because the target parameter of this callback shadows the field.
        when (this.target) {
            0 -> {
                (activity.binding as ActivityWeatherBinding).ivBackground.animate().alpha(1f).setDuration(500)
            }

            else -> {
                (activity.binding as ActivityWeatherBinding).ivBackground.animate().alpha(1f).setDuration(500)

            }
        }
        // false lets Glide show the image (or its error drawable) as usual.
        return false
    }
}
