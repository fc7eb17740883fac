/*
 * Glide listener that finishes one of two image loads, chosen by action. Action 0 puts the bitmap
 * into a home widget's RemoteViews and pushes them through AppWidgetManager, with a fixed drawable
 * as the fallback on failure. Any other action registers the ImageView with the native ad handlers
 * from a MultiHolder and ignores failures. The meaning of handler, data and status changes with
 * action, so callers must pass matching objects or the casts throw.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RemoteViews
import app.holder.MultiHolder
import app.holder.TaggedWrapper
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WidgetImageTarget<T>(
    val action: Int,
    val handler: Any?,
    val data: Any?,
    val status: Any?
) : RequestListener<T> {

    private fun ignoreFailure(error: GlideException?, target: Target<T>) {}

    override fun onResourceReady(resource: T & Any, model: Any, glideTarget: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (action != 0) {
            // Registers the loaded ad image with whichever native handler is present
            val holder = handler as MultiHolder
            val view = data as ImageView
            val campaign = status as Campaign
            // Either handler slot may be null; each one that is present registers the same view
            // and campaign.
            val wrapper = holder.primary as TaggedWrapper

            (wrapper.first as MBNativeHandler?)?.registerView(view, campaign)
            (wrapper.second as MBBidNativeHandler?)?.registerView(view, campaign)
            // Returning false lets Glide go on to deliver the resource to the target as usual.
            return false
        }
        val binary = resource as Bitmap
        binary.toString()
        val remoteViews = handler as RemoteViews
        remoteViews.setImageViewBitmap(R.id.ivBackground, binary)
        // The ComponentName covers every instance of HomeWidgetProvider, not a single widget id.
        val widget = ComponentName(status as Context, HomeWidgetProvider::class.java)
        val manager = data as AppWidgetManager
        manager.updateAppWidget(widget, remoteViews)
        return false
    }

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        if (action != 0) return false
        val remoteViews = handler as RemoteViews
        // On failure a fixed drawable resource replaces the image, and the update is still pushed.
        remoteViews.setImageViewResource(R.id.ivBackground, 2131232365)
        val widget = ComponentName(status as Context, HomeWidgetProvider::class.java)
        val manager = data as AppWidgetManager
        manager.updateAppWidget(widget, remoteViews)
        return false
    }
}
