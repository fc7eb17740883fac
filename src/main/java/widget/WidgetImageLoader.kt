/*
 * Starts a Glide load of a widget background image and hands the RemoteViews, manager and context
 * to WidgetImageTarget, which updates the widget.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.widget.RemoteViews

suspend fun loadWidgetImage(
    context: Context,
    iconUrl: String,
    remoteView: RemoteViews,
    widgetManager: AppWidgetManager
) {
    // Density turns 200dp into pixels: at 2.75 the image is 550 by 550.
    val scale = Resources.getSystem().displayMetrics.density
    val request = com.bumptech.glide.Glide.with(context)
        .asBitmap()
        .load(iconUrl)
    // Image is requested at 200dp square
    val size = (200 * scale).toInt()

    request
        .override(size, size)
        .listener(WidgetImageTarget(
            action = 0,
            handler = remoteView,
            data = widgetManager,
            status = context
        ))
        .submit()
}
