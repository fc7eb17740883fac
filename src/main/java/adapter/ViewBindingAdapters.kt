package adapter

import android.widget.TextView

/** Reads values back from views for bindings that go both ways. */
object ViewBindingAdapters {
    /** The whole number a field shows, or 0 when it shows none. */
    @JvmStatic
    fun getIntValue(view: TextView): Int = view.text.toString().trim().toIntOrNull() ?: 0
}
