package sheet

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog that shows [sheetView] as a bottom sheet. [behavior] keeps the callbacks told about the
 * sheet; [insetsCallback] is the one that follows the window insets.
 */
class SheetDialog(context: Context) : AppCompatDialog(context) {

    @JvmField
    var sheetView: View? = null

    @JvmField
    var insetsCallback: InsetsCallback? = null

    @JvmField
    val behavior = SheetBehavior()

    /** The sheet's callbacks, in the order they were added. */
    class SheetBehavior {
        @JvmField
        val W = ArrayList<InsetsCallback?>()
    }
}
