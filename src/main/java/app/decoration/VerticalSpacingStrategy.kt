package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [spacingDp] below every row of a vertical list but the last. */
class VerticalSpacingStrategy(private val spacingDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        val gap = (spacingDp * view.resources.displayMetrics.density).toInt()
        outRect.set(0, 0, 0, if (position in 0 until last) gap else 0)
    }
}
