/*
 * Builds every row holder for this list. Each call inflates the history card layout, checks that
 * eight child views exist, and wraps the root and two of those views in an AdItemBinding held by
 * an ItemBinder. The view type argument is never read, so every row gets the same holder, and
 * binding data to it is left to BindingListAdapter.
 */
package app.news

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.AdItemBinding
import app.feed.ItemBinder as SimpleBindingHolder
import app.list.BindingListAdapter
import app.util.ViewFinder

class NewsCardAdapter : BindingListAdapter() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The parameter i is shadowed here and holds the id being checked, starting at the first
        // one, so a failure on that first lookup names it.
        var i: Int = 2131362673
        val inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.view_history_card,
            viewGroup,
            false
        )!!
        // The lookups run in a fixed order and stop at the first null. For example, if the third
        // lookup returns null, i already holds the third id and the exception below names that
        // resource.
        if ((ViewFinder.findChildViewById(2131362673, inflate)) != null) {
            i = 2131362674
            if ((ViewFinder.findChildViewById(2131362674, inflate)) != null) {
                i = 2131363254
                if ((ViewFinder.findChildViewById(2131363254, inflate)) != null) {
                    i = 2131363354
                    if ((ViewFinder.findChildViewById(2131363354, inflate)) != null) {
                        i = 2131364207
                        if ((ViewFinder.findChildViewById(2131364207, inflate)) != null) {
                            i = 2131364374
                            if ((ViewFinder.findChildViewById(2131364374, inflate)) != null) {
                                i = 2131364423
                                val findViewById: View? = ViewFinder.findChildViewById(2131364423, inflate)
                                if (findViewById != null) {
                                    i = 2131364424
                                    val findViewById2: View? = ViewFinder.findChildViewById(2131364424, inflate)
                                    if (findViewById2 != null) {
                                        // Only the last two views looked up go into the binding,
                                        // with the root cast to FrameLayout; the first six lookups
                                        // serve only as existence checks.
                                        return SimpleBindingHolder(
                                            AdItemBinding(
                                                22,
                                                inflate as FrameLayout,
                                                findViewById,
                                                findViewById2
                                            ),
                                            6,
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id held in i into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i))
    }
}
