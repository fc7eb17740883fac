package tabswitch

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the tab switcher's cards: a gap around each card, halved between neighbours so all
 * gaps are equal. A row that spans the whole width (the header) gets only the outer gaps. With
 * rtl, columns are laid out from the right, so the left and right gaps swap.
 */
class TabItemDecoration(private val rtl: Boolean) : RecyclerView.ItemDecoration() {

    private val gap = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val spanSize = manager?.spanSizeLookup?.getSpanSize(position) ?: 1
        val column = manager?.spanSizeLookup?.getSpanIndex(position, spanCount) ?: 0
        var left = if (column == 0) gap else gap / 2
        var right = if (column + spanSize >= spanCount) gap else gap / 2
        if (rtl) {
            val swap = left
            left = right
            right = swap
        }
        outRect.set(left, gap / 2, right, gap / 2)
    }
}
