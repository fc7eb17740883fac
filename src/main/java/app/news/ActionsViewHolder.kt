package app.news

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder with four action views.
 */
class ActionsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.bw, parent, false)
) {
    /**
     * Each id must exist in the layout. Assigning a null to these non-null properties throws when
     * the holder is constructed.
     */
    val first: View = itemView.findViewById<View>(R.id.actionFirst)!!
    val second: View = itemView.findViewById<View>(R.id.actionSecond)!!
    val third: View = itemView.findViewById<View>(R.id.actionThird)!!
    val fourth: View = itemView.findViewById<View>(R.id.actionFourth)!!

    /** The four views by what they show (their ids are in that order): load more, loading, no more, retry. */
    val loadMoreView: View get() = first
    val loadingView: View get() = second
    val noMoreView: View get() = third
    val retryView: View get() = fourth
}
