package widget

import android.content.Context
import android.widget.ListView

/**
 * The list of a drop-down that follows the row under the pointer: while a hover update is
 * pending ([pendingHoverResolve], which [app.tasks2.DeferredAction] type 3 runs and clears), the
 * drawable state is left as it is.
 */
open class HoverListView(context: Context) : ListView(context) {

    @JvmField
    var pendingHoverResolve: Runnable? = null

    public override fun drawableStateChanged() {
        if (pendingHoverResolve != null) return
        super.drawableStateChanged()
    }
}
