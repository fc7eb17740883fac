package tab

import android.graphics.Bitmap

/**
 * One open browser tab as it is kept in the tab lists and saved between launches. Its id names
 * the files that hold its page state ("STATE.cache" + id, "STATE.back" + id); path is the file of
 * its last screenshot, which the switcher decodes into thumbnail once.
 */
class TabItem(
    @JvmField var id: Long = System.currentTimeMillis(),
    @JvmField var title: String? = null,
    @JvmField var url: String? = null,
    @JvmField var path: String? = null,
) {
    @Transient
    @JvmField
    var thumbnail: Bitmap? = null
}
