/*
 * Applies one view change picked by type. Types 0 and 1 give the parent a card background, 2 and
 * unlisted values show the soft keyboard for the view, and 3 and 4 set a bottom sheet's peek
 * height to the view's measured height.
 */
package app.report.menu

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.R

class ViewActionRunnable(
    val view: View,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val cardCheckView = view.parent as View
                cardCheckView.setBackgroundResource(R.drawable.selector_card)
            }
            1 -> {
                val cardCheckView = view.parent as View
                cardCheckView.setBackgroundResource(R.drawable.selector_card)
            }
            2 -> {
                // Type 2 asks with SHOW_IMPLICIT, while the else branch passes no flags.
                val imm = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                val parentView = view.parent as View
                // Safe casts leave a parent outside a CoordinatorLayout or without a
                // BottomSheetBehavior unchanged; type 4 throws on other params instead.
                val parentParams = parentView.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = parentParams?.behavior as? BottomSheetBehavior<View>

                // measuredHeight is 0 until the view has been measured.
                behavior?.setPeekHeight(view.measuredHeight)
            }
            4 -> {
                val parentView = view.parent as View
                val parentParams = parentView.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = parentParams.behavior as? BottomSheetBehavior<View>

                behavior?.setPeekHeight(view.measuredHeight)
                // The sheet then hides from expanded without stopping at the peek height.
                behavior?.skipCollapsed = true
            }
            else -> {
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
        }
    }
}
