package textlayout

import android.graphics.Typeface
import android.widget.TextView

/** Lays out a text view's text in a font that may arrive later. */
class TextLayoutHelper(private val view: TextView) {

    private var typeface: Typeface? = null

    /** Takes [typeface]; true when it differs from the one in use, so layout must run again. */
    fun applyTypeface(typeface: Typeface?): Boolean {
        if (typeface == null || typeface == this.typeface) return false
        this.typeface = typeface
        return true
    }

    /** Sets the font and lays the text out again; [animate] is unused by plain text views. */
    fun recalculate(animate: Boolean) {
        view.typeface = typeface
        view.requestLayout()
    }
}
