package tab

import android.graphics.Bitmap

/**
 * The saved state of one browser tab: its id (which names the tab's state files
 * STATE.cache<id> and STATE.back<id>), the page it shows and its thumbnail file.
 */
class BreakpadCrashHandler(
    @JvmField var id: Long,
    @JvmField var url: String?,
    @JvmField var title: String?,
) {
    /** The thumbnail image file of the tab, or null before one is taken. */
    @JvmField
    var path: String? = null

    @Transient
    @JvmField
    var thumbnail: Bitmap? = null
}
