/*
 * Inflates the article ad row and checks that each required child view is present before wrapping
 * them in a DailyItemBinding for the view holder. The lookups run one ID at a time. The first
 * missing view stops the chain, and its resource name goes into the thrown exception. Binding does
 * nothing, so the row shows only what its layout holds.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import adapter.ItemAdapterDelegate
import app.data.ListEntry
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.DailyItemBinding
import app.util.ViewFinder

class ArticleDelegate : ItemAdapterDelegate<ListEntry, ArticleViewHolder2> {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): ArticleViewHolder2 {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_news_article_ad, parent, false
        )
        // id always holds the ID currently being looked up. After any failed lookup it therefore
        // names the missing view for the error message at the end.
        var id = 2131362541
        val container = ViewFinder.findChildViewById(2131362541, view) as ConstraintLayout?
        if (container != null) {
            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException rather than the missing-view exception.
            val root = view as ConstraintLayout
            id = 2131363254
            // Both image views are only checked for presence; neither is passed into the binding.
            if (ViewFinder.findChildViewById(2131363254, view) as ShapeableImageView? != null) {
                id = 2131363278
                if (ViewFinder.findChildViewById(2131363278, view) as ShapeableImageView? != null) {
                    id = 2131364422
                    val loadingSpace: View? = ViewFinder.findChildViewById(2131364422, view)
                    if (loadingSpace != null) {
                        id = 2131364423
                        val nsId: View? = ViewFinder.findChildViewById(2131364423, view)
                        if (nsId != null) {
                            id = 2131364424
                            val profile: View? = ViewFinder.findChildViewById(2131364424, view)
                            if (profile != null) {
                                id = 2131364425
                                val loadingContainer: View? = ViewFinder.findChildViewById(2131364425, view)
                                if (loadingContainer != null) {
                                    id = 2131364442
                                    val homeErrorContainer: View? = ViewFinder.findChildViewById(2131364442, view)
                                    if (homeErrorContainer != null) {
                                        // Reached only when all eight lookups succeed. The found
                                        // views are passed in lookup order after the root.
                                        return ArticleViewHolder2(
                                            DailyItemBinding(
                                                root,
                                                container,
                                                loadingSpace,
                                                nsId,
                                                profile,
                                                loadingContainer,
                                                homeErrorContainer,
                                                6
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first image view is missing, id is 2131363254 at this point, and
        // getResourceName turns it into the name shown in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(
        viewHolder: ArticleViewHolder2,
        position: Int,
        item: ListEntry?
    ) {
        // Static row; nothing to bind.
    }
}
