/*
 * Runs one of two deferred jobs as a Runnable, chosen by which constructor built it. One sizes a
 * second image against a base image's height and loads it; the other closes a cascading menu and
 * then opens an item's submenu. Both constructors store their arguments in four untyped slots that
 * run() casts back, so the slot order in each constructor must match those casts.
 */
package app.page.load

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.data.DetailModel
import app.menu.CascadingPopup
import app.menu.MenuEntry
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.ui.bridge.ListenerAdapter
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R

/**
 * Deferred tasks that size a cover image or run a menu item action.
 */
class DeferredTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : Runnable {

    /**
     * Fills the slots as base image, sized view, scale and model, which is the order run() reads
     * them in.
     */
    constructor(target: ImageView, view: AppCompatImageView, scale: Float, entity: DetailModel) :
        this(KIND_GIF, target, view, scale, entity)

    /**
     * Stores the menu first and the owner last, so the slots do not follow the parameter order.
     */
    constructor(owner: ListenerAdapter, menu: MenuEntry?, item: MenuItemImpl, submenu: MenuBuilder) :
        this(KIND_MENU, menu, item, submenu, owner)

    override fun run() {
        when (kind) {
            KIND_GIF -> {
                val view = second as AppCompatImageView
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                val base = first as ImageView
                // The width is the scale times the base height; for example, a scale of 0.75 with
                // a 400 px base gives 300 by 400.
                params.width = ((third as Float) * base.height).toInt()
                params.height = base.height
                // Any exception from starting the load is swallowed, so the size below is still
                // applied.
                runCatching {
                    Glide.with(view)
                        .load((fourth as DetailModel).imageUrl)
                        .placeholder(R.drawable.ic_media_placeholder)
                        .error(R.drawable.ic_media_placeholder)
                        .listener(ImageLoadListener(view, 0))
                        .into(view)
                }
                // Assigning the params back is what makes the new width and height take effect.
                view.layoutParams = params
            }

            KIND_MENU -> {
                val menuEntry = first as MenuEntry?
                val menuView = fourth as ListenerAdapter
                // The popup's closingImmediately flag stays true only while close(false) runs and
                // is reset right after.
                if (menuEntry != null) {
                    (menuView.target as CascadingPopup).closingImmediately = true
                    menuEntry.menu.close(false)
                    (menuView.target as CascadingPopup).closingImmediately = false
                }
                val item = second as MenuItemImpl
                // Disabled items and items without a submenu get no action.
                if (item.isEnabled && item.hasSubMenu()) {
                    (third as MenuBuilder).performItemAction(item, null, 4)
                }
            }
        }
    }

    companion object {
        private const val KIND_GIF = 0
        private const val KIND_MENU = 1
    }
}
