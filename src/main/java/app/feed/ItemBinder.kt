/*
 * Binds one feed row's view to its data, choosing the cast and the work by the kind number fixed
 * at construction. Each kind pairs one binding class with one item class, so a mismatched binding
 * or item fails with a ClassCastException inside bind. Kinds 1 and 5 change layout parameters,
 * kind 2 loads an image through Glide, kinds 3 and 4 set text, and kind 0 passes the overlay view
 * to the view model's selectedItem; any other kind leaves the view untouched.
 */
package app.feed

import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.viewbinding.ViewBinding
import app.ui.binding.InflatedFrameBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.ShapeImageItemBinding2
import app.ui.binding.SplitContainerBinding
import app.ui.binding.TitleBarBinding
import app.ui.binding.ToolbarOverlayBinding
import app.list.BaseBindingHolder
import app.news.FixedSpacing
import app.news.ImageItem
import app.news.MessageItem
import app.news.TitleItem
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R

class ItemBinder : BaseBindingHolder {
    val kind: Int

    /**
     * The kind is set once per holder, and bind reads it on every call, so a recycled holder
     * always keeps the same row type.
     */
    constructor(binding: ViewBinding, kind: Int) : super(binding) {
        this.kind = kind
    }

    /**
     * Here the base constructor gets 0 as its second argument, and focusType becomes the kind.
     */
    constructor(binding: ViewBinding, focusType: Int, loading: Boolean) : super(binding, 0) {
        this.kind = focusType
    }

    override fun bind(obj: Any) {
        when (kind) {
            0 -> {
                obj as NewsListViewModel
                obj.selectedItem.l((binding as ToolbarOverlayBinding).overlayView)
            }
            1 -> {
                obj as NewsEntryItem
                // A missing aspect ratio counts as 1, which is not below 1, so only portrait
                // images are resized.
                val ratio = obj.entity.aspectRatio ?: 1f
                if (ratio < 1f) {
                    val img = (binding as ItemCardBinding).ivImageWh
                    // The width is set in a one-shot pre-draw listener because the image's height
                    // is known only after layout. For a height of 400 and a ratio of 0.75, the
                    // width becomes 300 and the height stays 400.
                    OneShotPreDrawListener.add(img) {
                        img.layoutParams = (img.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            width = (img.height * ratio).toInt()
                            height = img.height
                        }
                    }
                }
            }
            2 -> {
                obj as ImageItem
                binding as ShapeImageItemBinding2
                Glide.with(binding.image).load(obj.imgUrl).placeholder(R.drawable.ic_default_image_3dp_272727).into(binding.image)
            }
            3 -> {
                obj as MessageItem
                (binding as TitleBarBinding).titleView.text = obj.text
            }
            4 -> {
                obj as TitleItem
                (binding as InflatedFrameBinding).titleView.text = obj.title
            }
            5 -> {
                obj as FixedSpacing
                binding as SplitContainerBinding
                binding.container.setBackgroundColor(obj.color)
                // Assigning layoutParams back, rather than only changing the field, makes the
                // container request a new layout with the spacing height.
                binding.container.layoutParams = binding.container.layoutParams.apply {
                    height = obj.size
                }
            }
            else -> {}
        }
    }
}
