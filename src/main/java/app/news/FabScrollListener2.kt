package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryBinding as FabBinding

class FabScrollListener2(val owner: HistoryViewMoreActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        super.onScrollStateChanged(recyclerView, i)
        // Nothing is done once the activity is destroyed or finishing.
        if (owner.isFinishingOrDestroyed()) {
            return
        }
        // The button changes only after scrolling stops.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            val findFirstCompletelyVisibleItemPosition =
                (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            val view = (owner.binding!! as FabBinding).fabUp
            // Shown once the first fully visible item is past index 2; it fades in over 300 ms
            // only when not already visible.
            if (findFirstCompletelyVisibleItemPosition > 2) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE)
                    view.setAlpha(0.0f)
                    view.animate().setDuration(300).alpha(1.0f).start()
                    return
                }
                return
            }
            view.setVisibility(View.GONE)
        }
    }
}
