package app.touch

import android.view.View

/** What a long press on a page hands on: the view pressed and who handles it. */
interface LongPressTarget {
    val longClickListener: View.OnLongClickListener?
    val longClickView: View?
}
