/*
 * Binds one row of the news list in one of two ways, fixed by the constructor that built the
 * holder. An ad-frame row hands its container to the item adapter's ad loader on an app-wide
 * coroutine. A card row fills in the heading, the formatted date and a Glide image, and opens the
 * detail screen on tap. Each branch casts both the item and the binding to the types its
 * constructor implies, so the adapter must pair each item kind with the matching view type.
 */
package app.news

import android.content.Intent
import app.browser.ads.ToastHelper
import app.list.BaseBindingHolder
import app.ui.binding.CardItemBinding3
import app.ui.binding.FrameItemBinding
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import kotlinx.coroutines.launch
import app.util.setSafeClick

class NewsListViewHolder : BaseBindingHolder {

    /** 0 for an ad slot, 1 for a news entry. */
    val holderType: Int
    val itemAdapter: ItemAdapter

    constructor(itemAdapter: ItemAdapter, binding: CardItemBinding3) : super(binding, 0) {
        holderType = 1
        this.itemAdapter = itemAdapter
    }

    constructor(itemAdapter: ItemAdapter, binding: FrameItemBinding) : super(binding, 0) {
        holderType = 0
        this.itemAdapter = itemAdapter
    }

    override fun bind(item: Any) {
        when (holderType) {
            0 -> {
                val adItem = item as AdItem
                val adContainer = (binding as FrameItemBinding).frame
                // The position is read at bind time, not when the coroutine runs, and is passed to
                // the ad call with the owner and container.
                val position = bindingAdapterPosition
                val owner = itemAdapter.owner
                ToastHelper.appScope.launch {
                    itemAdapter.showAd(position, owner, adItem, adContainer)
                }
            }
            else -> {
                val entityItem = item as EntityItem
                val entity = entityItem.entity

                (binding as CardItemBinding3).apply {
                    // The text under the day is the entry's heading, as on the today-in-history list.
                    subtitleText.text = entity.title
                    val owner = itemAdapter.owner
                    // The title line is the entry's date formatted by the owner's view model,
                    // which must be a NewsViewModel2 or this cast throws.
                    titleText.text = (owner.viewModel as NewsViewModel2).formatDate(entity.date)
                    Glide.with(image).load(entity.image).placeholder(R.drawable.holder_category).into(image)
                    root.setSafeClick {
                        val intent = Intent(owner, NewsDetailActivity::class.java)
                        // The detail screen gets the entry's news id under the same extra key the
                        // preview activity reads its own id from.
                        intent.putExtra("ikladijoiajawebkuc", entity.newsId)
                        owner.startActivity(intent)
                    }
                }
            }
        }
    }
}
