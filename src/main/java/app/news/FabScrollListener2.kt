package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryBinding as FabBinding

class FabScrollListener2(val owner: HistoryViewMoreActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        super.onScrollStateChanged(recyclerView, i)
        val binding2 = owner
        // Nothing is done once the activity is destroyed or finishing.
        if (binding2.isFinishingOrDestroyed()) {
            return
        }
        // State 0 is idle, so the button changes only after scrolling stops.
        if (i == 0) {
            val findFirstCompletelyVisibleItemPosition =
                (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            val view = (binding2.binding!! as FabBinding).fabUp
            // Shown once the first fully visible item is past index 2; it fades in over 300 ms
            // only when not already visible (0 is VISIBLE, 8 is GONE).
            if (findFirstCompletelyVisibleItemPosition > 2) {
                if (view.getVisibility() != 0) {
                    view.setVisibility(0)
                    view.setAlpha(0.0f)
                    view.animate().setDuration(300).alpha(1.0f).start()
                    return
                }
                return
            }
            view.setVisibility(8)
        }
    }
}
