package app.util

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import app.util2.AppUtils

/** Pins a launcher shortcut that opens a saved page in the app. */
object ShortcutHelper {

    /**
     * Asks the launcher to pin a shortcut to [url] labelled [title]; its icon is a square of the
     * bookmark's colour [iconColor]. Returns false when the launcher cannot pin shortcuts.
     */
    @JvmStatic
    fun createShortcut(iconColor: Int, url: String?, title: String?, id: String, requestId: String): Boolean {
        val context = AppUtils.getAppContext()
        val manager = context.getSystemService(ShortcutManager::class.java)
        if (url.isNullOrEmpty() || manager == null || !manager.isRequestPinShortcutSupported) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        val icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(iconColor or 0xFF000000.toInt()) }
        val info = ShortcutInfo.Builder(context, id)
            .setShortLabel(if (title.isNullOrEmpty()) url else title)
            .setIcon(Icon.createWithBitmap(icon))
            .setIntent(intent)
            .build()
        return manager.requestPinShortcut(info, null)
    }
}
