package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a bottom sheet clear of the status bar: once attached to the sheet's window, the sheet
 * view gets the top system-bar inset as its top padding.
 */
class InsetsCallback(private val sheetView: View?, private val insets: WindowInsetsCompat?) {

    private var window: Window? = null

    fun attachWindow(window: Window?) {
        this.window = window
        val view = sheetView ?: return
        val top = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}
