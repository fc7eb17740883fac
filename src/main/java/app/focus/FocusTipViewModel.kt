/*
 * View model that holds an observable tip text, initially empty, a mode starting at 0, and a
 * FocusOptionActions bound to it.
 */
package app.focus

import app.base.BaseViewModel
import app.util2.AppUtils
import app.widget.ObservableValue

class FocusTipViewModel : BaseViewModel() {
    
    val tipText = ObservableValue("")
    val mode = ObservableValue(0)
    
    val controller = FocusOptionActions(this)
    
    /**
     * Scan type 0 formats one string resource with another as its argument; any other value uses a
     * single resource.
     */
    fun showTip(scanType: Int) {
        if (scanType == 0) { 
            tipText.value = AppUtils.getContext().getString(
                2131952625,
                AppUtils.getContext().getString(2131953327)
            )
        } else { 
            tipText.value = AppUtils.getContext().getString(2131952508)
        }
    }
}
