/*
 * Binds one of two card layouts, picked by a variant number, to its model. Variant 0 shows an
 * UnderlinedTextItem in a card of text views. Variant 1 shows a TabItem with an observable
 * thumbnail bitmap and action states. Setters and the observer callback only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose bits are set. statsItem and detailModel hold a view
 * in one variant and the model in the other, so each access casts according to layoutVariant.
 */
package app.ui.binding

import android.content.res.Resources
import android.graphics.Bitmap
import android.text.SpannedString
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.base.BindingState
import app.base.BindingState2
import app.databinding.ViewBinding
import format.ByteFormatter
import app.image.loadImage
import app.page.load.UnderlinedTextItem
import za.TabItem
import app.text.TextBindingAdapter
import app.widget.ObservableValue
import com.google.android.material.imageview.ShapeableImageView
import focus.ViewBindingAdapter

class CardItemBinding2 : ViewBinding {
    // views
    val thumbnailImage: ShapeableImageView
    // a text view in variant 0, the tab item model in variant 1
    var statsItem: Any? = null
    val subtitleView: View
    val titleText: TextView
    val badgeView : View
    // variables
    // the detail model in variant 0, a layout in variant 1
    var detailModel: Any? = null
    /**
     * Holds 0 or 1, fixed in the constructor; every override reads it to pick the branch for the
     * layout that was inflated.
     */
    var layoutVariant: Int
    // values
    var mDirtyFlags: Long = -1

    /**
     * Asks mapBindings for 6 slots for variant 0 and 5 for variant 1. Each is one more than the
     * highest index that branch of the private constructor reads (5 and 4).
     */
    constructor(view: View, variant: Int) : this(
        view,
        variant,
        ViewBinding.mapBindings(view, if (variant == 1) 5 else 6, null, null)
    )

    /**
     * Any variant other than 1 is treated as 0; for example, variant 2 builds the card layout. The
     * second argument to super is 1 only for variant 1, which is also the only variant that calls
     * updateRegistration.
     */
    private constructor(view: View, variant: Int, bindings: Array<Any?>) : super(view, if (variant == 1) 1 else 0, null) {
        layoutVariant = if (variant == 1) 1 else 0
        when (layoutVariant) {
            1 -> {
                this.thumbnailImage = bindings[3] as ShapeableImageView
                this.subtitleView = bindings[4] as AppCompatImageView
                this.titleText = bindings[2] as TextView
                mDirtyFlags = -1L
                this.thumbnailImage.tag = null
                this.subtitleView.tag = null
                this.badgeView = bindings[0] as FrameLayout
                this.badgeView.tag = null
                val container : LinearLayout = bindings[1] as LinearLayout
                // In this variant detailModel holds the container view, because the model goes in
                // statsItem. executeBindings casts it back to LinearLayout.
                this.detailModel = container
                container.tag = null
                this.titleText.tag = null
            }
            else -> {
                this.thumbnailImage = bindings[1] as ShapeableImageView
                this.titleText = bindings[4] as TextView
                this.subtitleView = bindings[5] as TextView
                // Here statsItem holds a text view, and setDetailModel never touches it, so it
                // stays a view.
                this.statsItem = bindings[3] as TextView
                this.badgeView = bindings[2] as TextView
                mDirtyFlags = -1L
                this.thumbnailImage.tag = null
                val container : CardView = bindings[0] as CardView
                container.tag = null
                this.titleText.tag = null
                this.subtitleView.tag = null
                (this.statsItem as TextView).tag = null
                this.badgeView.tag = null
            }
        }
        setRootTag(view)
        // invalidateAll replaces the -1 set above with the variant's full-rebind bit, so the first
        // executeBindings pass fills every view.
        invalidateAll()
    }

    /**
     * Overwrites the flags rather than ORing them, using a bit that every check in the matching
     * executeBindings branch includes. 0x2 lies in variant 0's mask 0x3, and 0x4 lies in variant
     * 1's masks 0x7, 0x6 and 0x4.
     */
    override fun invalidateAll() {
        when (layoutVariant) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = 0x2L
                }
                requestRebind()
            }
            else -> {
                synchronized(this) {
                    mDirtyFlags = 0x4L
                }
                requestRebind()
            }
        }
    }

    /**
     * Both branches run the same test: true while executeBindings has not yet consumed some dirty
     * bit.
     */
    override fun hasPendingBindings(): Boolean {
        when (layoutVariant) {
            0 -> {
                synchronized(this) {
                    if (mDirtyFlags != 0L) return true
                }
            }
            else -> {
                synchronized(this) {
                    if (mDirtyFlags != 0L) return true
                }
            }
        }
        return false
    }

    /**
     * Variant 0 registers no observables, so it always returns false. In variant 1, local id 0 is
     * the thumbnail registered in executeBindings.
     */
    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        any: Any?
    ): Boolean {
        when (layoutVariant) {
            0 -> return false
            else -> return when (localFieldId) {
                0 -> onChangeStatsButtonImageState(any as ObservableValue<*>?, fieldId)
                else -> false
            }
        }
    }

    /**
     * Only fieldId 0 sets the thumbnail bit 0x1 and reports the change; other ids return false and
     * leave the flags alone.
     */
    private fun onChangeStatsButtonImageState(
        modelStateLiveData: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 1 is accepted, and a null model is allowed. The cast throws
     * ClassCastException if a non-null value of the wrong model type is passed for the variant.
     */
    override fun setVariable(variableId: Int, any: Any?): Boolean {
        when (layoutVariant) {
            0 -> when (variableId) {
                1 -> {
                    setDetailModel(any as UnderlinedTextItem?)
                    return true
                }
            }
            else -> when (variableId) {
                1 -> {
                    setStatsItem(any as TabItem?)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stores the variant-0 model and sets bit 0x1, which executeBindings tests with mask 0x3.
     */
    private fun setDetailModel(detailsModel: UnderlinedTextItem?) {
        this.detailModel = detailsModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        handleFieldChange()
        requestRebind()
    }

    /**
     * Stores the variant-1 model and sets bit 0x2. That bit re-reads state and actions (mask 0x6)
     * and the thumbnail (mask 0x7), but not the screen width (bit 0x4 only).
     */
    private fun setStatsItem(statsItemModel: TabItem?) {
        this.statsItem = statsItemModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        handleFieldChange()
        requestRebind()
    }

    override fun executeBindings() {
        when (layoutVariant) {
            0 -> {
                val dirtyFlags : Long
                synchronized(this) {
                    // Copying and clearing the flags in one locked step keeps the bits of a change
                    // that arrives mid-pass for the next pass instead of losing them.
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                // view data
                val model = this.detailModel as UnderlinedTextItem?
                var summary: String? = null
                var imageUrl: String? = null
                var title: String? = null
                var badge: String? = null
                var badgeStateWrapper: BindingState2? = null
                var titleStateWrapper: SpannedString? = null
                // model vars
                if ((dirtyFlags and 0x3L) != 0L) {
                    if (model != null) {
                        badge = model.detail
                        imageUrl = model.title
                        badgeStateWrapper = model.clickAction
                        title = model.label
                        summary = model.subtitle
                        titleStateWrapper = model.styledText
                    }
                }
                if ((dirtyFlags and 0x3L) != 0L) {
                    thumbnailImage.loadImage(
                        imageUrl, null, null,
                        ViewBinding.getColorFromResource(2131099789, thumbnailImage),
                        null, null, null, null, null, null, null
                    )
                    // titleText gets label, subtitleView gets detail, and the statsItem view gets
                    // styledText plus the clickAction state. badgeView gets subtitle. The image
                    // address above comes from model.title.
                    TextBindingAdapter.setText(titleText, title)
                    TextBindingAdapter.setText(subtitleView as TextView, badge)
                    TextBindingAdapter.setText(statsItem as TextView, titleStateWrapper)
                    ViewBindingAdapter.bindState2(statsItem as TextView, badgeStateWrapper)
                    TextBindingAdapter.setText(badgeView as TextView, summary)
                }
            }
            else -> {
                val dirtyFlags : Long
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                // view data
                val model = this.statsItem as TabItem?
                var thumnbail: String? = null
                var title: BindingState? = null
                var icon: BindingState? = null
                var thumbnailBitmap: Bitmap? = null
                var deviceImmersedWidth : Int = 0
                // The screen width is read only on a full invalidation (bit 0x4), not on model or
                // thumbnail changes.
                if ((dirtyFlags and 0x4L) != 0L) { deviceImmersedWidth = Resources.getSystem().displayMetrics.widthPixels.toInt() }
                // model vars
                if ((dirtyFlags and 0x7L) != 0L) {
                    // State and actions are re-read only for a new model (0x2) or a full
                    // invalidation (0x4). A thumbnail-only change (0x1) skips them, and the block
                    // that applies them is skipped too.
                    if ((dirtyFlags and 0x6L) != 0L) {
                        val state = model?.state
                        val actions = model?.actions
                        thumnbail = state?.title
                        title = actions?.onPrimary
                        icon = actions?.onSecondary
                    }
                    val thumbnail = model?.thumbnail
                    // Registering on each pass moves the observer from an old model's thumbnail to
                    // the current one. With a null model, null is passed and the bitmap stays
                    // null.
                    updateRegistration(0, thumbnail)
                    thumbnailBitmap = thumbnail?.value as Bitmap?
                }
                if ((dirtyFlags and 0x7L) != 0L) {
                    // A fixed drawable resource is passed along with the bitmap, which may be
                    // null.
                    thumbnailImage.loadImage(
                        null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailImage.context, 2131232009),
                        null, null, thumbnailBitmap,
                        null, null, null, null, null, null
                    )
                }
                // For example, after setStatsItem the flags are 0x2, so this block and the image
                // block run while the width block below is skipped.
                if ((dirtyFlags and 0x6L) != 0L) {
                    ViewBindingAdapter.bindState(
                        subtitleView as AppCompatImageView,
                        null,
                        title
                    )
                    ViewBindingAdapter.bindState(
                        detailModel as LinearLayout,
                        null,
                        icon
                    )
                    TextBindingAdapter.setText(titleText, thumnbail)
                }
                if ((dirtyFlags and 0x4L) != 0L) {
                    ByteFormatter.setValue(badgeView as FrameLayout, null, null, deviceImmersedWidth, null)
                }
            }
        }
    }
}
