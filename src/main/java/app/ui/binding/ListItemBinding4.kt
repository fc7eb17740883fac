/*
 * Binds one of three item layouts, two list rows and a grid cell chosen by variant, to a view
 * model held by this binding. Views come either from the constructor or from the array returned by
 * u_2.G. O() stores the view model for variable id 1 and sets its bit, H() sets one bit per
 * changed observed value, and E() marks the whole layout for rebinding. These methods share a
 * 64-bit dirty mask that is read and written under the object's lock. w() takes and clears that
 * mask in one locked step, reads only the values whose bits are set, passes each source to Q with
 * its field index, and writes the results to the matching views.
 */
package app.ui.binding

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import androidx.databinding.DataBindingComponent
import G0.u_2
import focus.ViewBindingAdapter
import app.widget.ObservableValue
import androidx.databinding.adapters.TextViewBindingAdapter
import app.base.BindingState
import app.feed.MovieItemViewModel
import app.format.IntConcat
import app.grid.GridItemViewModel
import app.item.ItemViewModel
import app.layout.LayoutAdapter
import app.model.GridItem
import app.text.StringHelper
import app.util.Placeholders
import app.util3.AppUtils

/**
 * The constructor sets variant, and the same fields hold different view types or objects depending
 * on it, so every cast in w() relies on the branch that matches the variant.
 */
class ListItemBinding4 : u_2 {
    // Selects the layout served: 0 and 1 are the two list rows, any other value the grid cell.
    @JvmField
    var variant: Int

    @JvmField
    val titleText: TextView

    @JvmField
    val subtitleText: TextView

    /**
     * A TextView in the list rows; in the grid cell it is a FrameLayout that receives the frame
     * background and the indicator animation.
     */
    @JvmField
    val labelText: View

    @JvmField
    val thumbnail: ShapeableImageView

    /**
     * A TextView showing the detail text in the list rows; in the grid cell it is a RelativeLayout
     * whose tag is cleared, and nothing else is bound to it here.
     */
    @JvmField
    val detailText: View

    // The badge view in the list rows, the bound view model in the grid cell.
    @JvmField
    var badgeText: Any? = null

    @JvmField
    val iconView: AppCompatImageView

    /**
     * In the list rows, bits 0 to 7 stand for observed values 0 to 7, 0x100 for a new view model
     * and 0x200 for a full rebind; in the grid cell, bits 0 to 8 are observed values, 0x200 is a
     * new view model and 0x400 a full rebind. Each mask in w() joins one value bit with the rebind
     * bits, e.g. 0x304 is value 2 plus 0x100 plus 0x200.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Receives the item action in the list rows and the click and long-click listeners in the grid
     * cell; in the grid cell it is the view at index 1, not the root given to super.
     */
    lateinit var rootLayout: ConstraintLayout

    // The bound view model in the list rows, the indicator image in the grid cell.
    @JvmField
    var extraObj: Any? = null

    /**
     * Takes ready-made views, passes 8 to super whatever the variant, and stores variant as given;
     * dirtyFlags stays 0 and extraObj null, and E() is not called here, so no bit is set by this
     * constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        titleText: TextView,
        subtitleText: TextView,
        labelText: TextView,
        thumbnail: ShapeableImageView,
        detailText: TextView,
        badgeText: TextView,
        iconView: AppCompatImageView,
        variant: Int
    ) : super(root, 8, bindingComponent) {
        this.variant = variant
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.labelText = labelText
        this.thumbnail = thumbnail
        this.detailText = detailText
        this.badgeText = badgeText
        this.iconView = iconView
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        rootLayout = root as ConstraintLayout
    }

    /**
     * Only variant 2 selects the grid cell; 1 keeps the second list row and every other value
     * falls back to 0. The count given to super matches how many observed values the layout has,
     * nine for the grid cell and eight for the rows, the same bound H() checks.
     */
    constructor(view: View, variant: Int) : super(view, if (variant == 2) 9 else 8, null) {
        // Views are taken from the array by position, and the two layouts put their views at
        // different positions, so each branch's indices must match the layout it inflates.
        val bindings = u_2.G(view, 8, null, null)
        if (variant == 2) {
            this.variant = 2
            labelText = bindings[2] as FrameLayout
            thumbnail = bindings[4] as ShapeableImageView
            iconView = bindings[3] as AppCompatImageView
            detailText = bindings[0] as RelativeLayout
            titleText = bindings[5] as TextView
            subtitleText = bindings[7] as TextView
            // Holds -1 while the views are wired up; the call to E() at the end replaces it with
            // the single full-rebind bit.
            dirtyFlags = -1L
            labelText.setTag(null)
            thumbnail.setTag(null)
            iconView.setTag(null)
            rootLayout = bindings[1] as ConstraintLayout
            rootLayout.setTag(null)
            // The grid cell's second image is kept in extraObj, which leaves badgeText free to
            // hold the view model later.
            val indicatorView: View = bindings[6] as AppCompatImageView
            extraObj = indicatorView
            indicatorView.setTag(null)
            detailText.setTag(null)
            titleText.setTag(null)
            subtitleText.setTag(null)
        } else {
            this.variant = if (variant == 1) 1 else 0
            titleText = bindings[5] as TextView
            subtitleText = bindings[4] as TextView
            labelText = bindings[6] as TextView
            thumbnail = bindings[1] as ShapeableImageView
            detailText = bindings[3] as TextView
            badgeText = bindings[2] as TextView
            iconView = bindings[7] as AppCompatImageView
            dirtyFlags = -1L
            rootLayout = bindings[0] as ConstraintLayout
            rootLayout.setTag(null)
            titleText.setTag(null)
            subtitleText.setTag(null)
            labelText.setTag(null)
            thumbnail.setTag(null)
            detailText.setTag(null)
            (badgeText as TextView).setTag(null)
            iconView.setTag(null)
        }
        // E() comes last, after every field is assigned, because it sets the full-rebind bit and
        // then calls J().
        N(view)
        E()
    }

    /**
     * True while any bit is pending, whether from a value change, a new view model or a full
     * rebind, and false only after w() has taken the mask.
     */
    public override fun C(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun E() {
        synchronized(this) {
            // Overwrites the mask instead of ORing into it, so pending value bits are dropped;
            // nothing is lost, because every mask built from stored bits in w() includes the
            // full-rebind bit.
            dirtyFlags = when (variant) {
                0, 1 -> 0x200L
                else -> 0x400L
            }
        }
        J()
    }

    /**
     * Turns a change in observed value localFieldId into its dirty bit and returns false for ids
     * outside the layout's range. For example, id 3 sets 0x8, and in the grid cell id 8 sets
     * 0x100.
     */
    public override fun H(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        // Each observed LiveData owns one dirty bit; the grid cell observes nine.
        val lastFieldId = when (variant) {
            0, 1 -> 7
            else -> 8
        }
        if (localFieldId < 0 || localFieldId > lastFieldId) {
            return false
        }
        // A non-null obj that is not an ObservableValue throws ClassCastException here.
        obj as ObservableValue<*>?
        if (fieldId == 0) {
            synchronized(this) {
                // Reached only when fieldId is 0; any other fieldId returns false and leaves the
                // mask unchanged.
                dirtyFlags = dirtyFlags or (1L shl localFieldId)
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 1, the view model, is accepted; its expected type depends on the variant,
     * and a value of another type throws ClassCastException.
     */
    public override fun O(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            when (variant) {
                0 -> {
                    // The list rows keep the model in extraObj because badgeText already holds the
                    // badge view; 0x100 is included in every mask in w() that reads from the
                    // model.
                    extraObj = variable as MovieItemViewModel?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                1 -> {
                    extraObj = variable as ItemViewModel?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                else -> {
                    // The grid cell keeps the model in badgeText, because extraObj holds the
                    // indicator image there; its new-model bit is 0x200.
                    badgeText = variable as GridItemViewModel?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
            }
            q()
            J()
        } else {
            // Any other id leaves the state untouched and reports false.
            variableSet = false
        }
        return variableSet
    }

    /**
     * Each branch takes and clears the mask in one locked step, so a change that arrives during
     * the pass sets a fresh bit for a later pass instead of being lost. It then reads only the
     * values whose bits are set and writes only the views those bits affect. With no view model,
     * every read yields null, 0 or false, and Q is still called with the field index and a null
     * source.
     */
    public override fun w() {
        when (variant) {
            0 -> {
                val dirtyFlags = synchronized(this) {
                    val flags = this.dirtyFlags
                    this.dirtyFlags = 0L
                    flags
                }
                // May be null; every read below goes through ?. so the views receive empty values
                // instead of throwing.
                val viewModel = extraObj as MovieItemViewModel?
                val imageFlags = dirtyFlags and 0x380L
                // placeholder drawable while the thumbnail loads
                val placeholder = if (imageFlags != 0L) 2131232367 else 0

                // Each block pairs one observed value with its field index; the index given to Q
                // matches the bit being tested, e.g. Q(0, ...) under 0x301, where 0x1 is value 0.
                var icon: Int? = null
                if ((dirtyFlags and 0x301L) != 0L) {
                    val iconLive = viewModel?.iconResId
                    Q(0, iconLive)
                    icon = iconLive?.d() as Int?
                }
                var background: Drawable? = null
                if ((dirtyFlags and 0x302L) != 0L) {
                    val backgroundLive = viewModel?.icon
                    Q(1, backgroundLive)
                    background = backgroundLive?.d() as Drawable?
                }
                var action: BindingState? = null
                var badgeCountText: String? = null
                // The action and badge count come from plain properties rather than observed
                // values, so they are read only on a new model or a full rebind (0x300), and no Q
                // call is made for them.
                if ((dirtyFlags and 0x300L) != 0L) {
                    val entry = viewModel?.actions
                    // The count defaults to 0 when there is no model, and IntConcat.concat turns
                    // it into the badge text.
                    val count = viewModel?.position ?: 0
                    action = entry?.items
                    badgeCountText = IntConcat.concat("", count)
                }
                var labelColor = 0
                if ((dirtyFlags and 0x304L) != 0L) {
                    val labelColorLive = viewModel?.iconColor
                    Q(2, labelColorLive)
                    // The colour goes through u_2.K; labelColor stays 0 when this block is
                    // skipped, and it is written only under the same mask.
                    labelColor = u_2.K(labelColorLive?.d() as Int?)
                }
                var title: String? = null
                if ((dirtyFlags and 0x308L) != 0L) {
                    val titleLive = viewModel?.title
                    Q(3, titleLive)
                    title = titleLive?.d() as String?
                }
                var subtitle: String? = null
                if ((dirtyFlags and 0x310L) != 0L) {
                    val subtitleLive = viewModel?.subtitle
                    Q(4, subtitleLive)
                    subtitle = subtitleLive?.d() as String?
                }
                var detail: String? = null
                if ((dirtyFlags and 0x320L) != 0L) {
                    val detailLive = viewModel?.sizeText
                    Q(5, detailLive)
                    detail = detailLive?.d() as String?
                }
                var label: String? = null
                if ((dirtyFlags and 0x340L) != 0L) {
                    val labelLive = viewModel?.label
                    Q(6, labelLive)
                    // The label text goes through StringHelper.concat here; the second list row
                    // reads a Long for this value instead of a String.
                    label = StringHelper.concat("", labelLive?.d() as String?)
                }
                var thumbnailUrl: String? = null
                if (imageFlags != 0L) {
                    val thumbnailLive = viewModel?.thumbnailUrl
                    Q(7, thumbnailLive)
                    thumbnailUrl = thumbnailLive?.d() as String?
                }

                // Writes are grouped under the same masks as the reads, so a value is pushed only
                // when its block ran; skipped values keep their defaults but are never written.
                if ((0x300L and dirtyFlags) != 0L) {
                    ViewBindingAdapter.setItemAction(rootLayout, null, action)
                    TextViewBindingAdapter.setText(badgeText as TextView, badgeCountText)
                }
                if ((0x308L and dirtyFlags) != 0L) {
                    TextViewBindingAdapter.setText(titleText, title)
                }
                if ((0x310L and dirtyFlags) != 0L) {
                    TextViewBindingAdapter.setText(subtitleText, subtitle)
                }
                if ((dirtyFlags and 0x340L) != 0L) {
                    TextViewBindingAdapter.setText(labelText as TextView, label)
                }
                if ((0x304L and dirtyFlags) != 0L) {
                    (labelText as TextView).setTextColor(labelColor)
                }
                // Mask 0x380 covers value 7 and both rebind bits; placeholder was set to the
                // drawable id under the same mask, so it is non-zero whenever this call runs.
                if (imageFlags != 0L) {
                    AppUtils.loadImage(thumbnail, thumbnailUrl, null, placeholder, null, null, null, null, null, null, null, null)
                }
                if ((0x320L and dirtyFlags) != 0L) {
                    TextViewBindingAdapter.setText(detailText as TextView, detail)
                }
                if ((0x302L and dirtyFlags) != 0L) {
                    (badgeText as TextView).setBackground(background)
                }
                if ((dirtyFlags and 0x301L) != 0L) {
                    AppUtils.setImageResourceOrClear(iconView, icon)
                }
            }
            // Follows variant 0 with ItemViewModel's property names; it differs in where the
            // action comes from and in the label, which is read as a Long and turned into text.
            1 -> {
                val dirtyFlags = synchronized(this) {
                    val flags = this.dirtyFlags
                    this.dirtyFlags = 0L
                    flags
                }
                val viewModel = extraObj as ItemViewModel?
                val imageFlags = dirtyFlags and 0x380L
                // placeholder drawable while the thumbnail loads
                val placeholder = if (imageFlags != 0L) 2131232367 else 0

                var icon: Int? = null
                if ((dirtyFlags and 0x301L) != 0L) {
                    val iconLive = viewModel?.icon
                    Q(0, iconLive)
                    icon = iconLive?.d() as Int?
                }
                var background: Drawable? = null
                if ((dirtyFlags and 0x302L) != 0L) {
                    val backgroundLive = viewModel?.badgeBackground
                    Q(1, backgroundLive)
                    background = backgroundLive?.d() as Drawable?
                }
                var action: BindingState? = null
                var badgeCountText: String? = null
                if ((dirtyFlags and 0x300L) != 0L) {
                    val entry = viewModel?.entry
                    val count = viewModel?.badgeCount ?: 0
                    // Here the action is entry's value cast to BindingState, while variant 0 reads
                    // a property called items.
                    action = entry?.value as BindingState?
                    badgeCountText = IntConcat.concat("", count)
                }
                var labelColor = 0
                if ((dirtyFlags and 0x304L) != 0L) {
                    val labelColorLive = viewModel?.labelColor
                    Q(2, labelColorLive)
                    labelColor = u_2.K(labelColorLive?.d() as Int?)
                }
                var title: String? = null
                if ((dirtyFlags and 0x308L) != 0L) {
                    val titleLive = viewModel?.title
                    Q(3, titleLive)
                    title = titleLive?.d() as String?
                }
                var subtitle: String? = null
                if ((dirtyFlags and 0x310L) != 0L) {
                    val subtitleLive = viewModel?.subtitle
                    Q(4, subtitleLive)
                    subtitle = subtitleLive?.d() as String?
                }
                var detail: String? = null
                if ((dirtyFlags and 0x320L) != 0L) {
                    val detailLive = viewModel?.detail
                    Q(5, detailLive)
                    detail = detailLive?.d() as String?
                }
                var label: String? = null
                if ((dirtyFlags and 0x340L) != 0L) {
                    val labelLive = viewModel?.label
                    Q(6, labelLive)
                    label = "" + (labelLive?.d() as Long?).toString()
                }
                var thumbnailUrl: String? = null
                if (imageFlags != 0L) {
                    val thumbnailLive = viewModel?.thumbnailUrl
                    Q(7, thumbnailLive)
                    thumbnailUrl = thumbnailLive?.d() as String?
                }

                if ((0x300L and dirtyFlags) != 0L) {
                    ViewBindingAdapter.setItemAction(rootLayout, null, action)
                    TextViewBindingAdapter.setText(badgeText as TextView, badgeCountText)
                }
                if ((0x308L and dirtyFlags) != 0L) {
                    TextViewBindingAdapter.setText(titleText, title)
                }
                if ((0x310L and dirtyFlags) != 0L) {
                    TextViewBindingAdapter.setText(subtitleText, subtitle)
                }
                if ((dirtyFlags and 0x340L) != 0L) {
                    TextViewBindingAdapter.setText(labelText as TextView, label)
                }
                if ((0x304L and dirtyFlags) != 0L) {
                    (labelText as TextView).setTextColor(labelColor)
                }
                if (imageFlags != 0L) {
                    AppUtils.loadImage(thumbnail, thumbnailUrl, null, placeholder, null, null, null, null, null, null, null, null)
                }
                if ((0x320L and dirtyFlags) != 0L) {
                    TextViewBindingAdapter.setText(detailText as TextView, detail)
                }
                if ((0x302L and dirtyFlags) != 0L) {
                    (badgeText as TextView).setBackground(background)
                }
                if ((0x301L and dirtyFlags) != 0L) {
                    AppUtils.setImageResourceOrClear(iconView, icon)
                }
            }
            else -> {
                // A var because the derived bits 0x800 to 0x4000 are ORed in during the pass; they
                // exist only in this local copy and never reach the stored mask.
                var dirtyFlags = synchronized(this) {
                    val flags = this.dirtyFlags
                    this.dirtyFlags = 0L
                    flags
                }
                // In the grid cell, the view model is kept in badgeText.
                val viewModel = badgeText as GridItemViewModel?

                var item: GridItem? = null
                var imageData: Any? = null
                var onImageResult: ((Any?) -> Unit)? = null
                var placeholder = 0
                var initial: String? = null
                var hasImage = false
                var showIcon = false
                // Value 0 or a rebind reads the image data together with the item and its
                // callback, because loadImage below needs all three. The placeholder comes from
                // Placeholders.forType for the item's type, or is 0 with no item.
                if ((dirtyFlags and 0x601L) != 0L) {
                    val imageDataLive = viewModel?.imageData
                    onImageResult = viewModel?.onImageResult
                    item = viewModel?.item
                    Q(0, imageDataLive)
                    imageData = imageDataLive?.d()
                    placeholder = if (item != null) Placeholders.forType(item.type) else 0
                    // Image presence, the initial and showIcon depend only on the item, so they
                    // are computed only on a new model or full rebind. On a value-0 change alone
                    // they keep their defaults, which does no harm because they are written only
                    // under 0x600. With no item, hasImage stays false, so showIcon is true.
                    if ((dirtyFlags and 0x600L) != 0L) {
                        if (item != null) {
                            hasImage = item.hasImage()
                            // The first character of the name, e.g. "Alpha" gives "A"; an empty
                            // name gives an empty string, and no item leaves it null.
                            initial = if (item.name.length > 0) item.name.substring(0, 1) else ""
                        }
                        showIcon = !hasImage
                    }
                }
                var titleVisible = false
                if ((dirtyFlags and 0x602L) != 0L) {
                    val titleVisibleLive = viewModel?.titleVisible
                    Q(1, titleVisibleLive)
                    titleVisible = u_2.L(titleVisibleLive?.d() as Boolean?)
                }
                var subtitle: String? = null
                if ((dirtyFlags and 0x604L) != 0L) {
                    val subtitleLive = viewModel?.subtitle
                    Q(2, subtitleLive)
                    subtitle = subtitleLive?.d() as String?
                }
                var frameBackground: Int? = null
                if ((dirtyFlags and 0x610L) != 0L) {
                    val frameBackgroundLive = viewModel?.frameBackground
                    Q(4, frameBackgroundLive)
                    frameBackground = frameBackgroundLive?.d() as Int?
                }
                var iconTint: Int? = null
                if ((dirtyFlags and 0x620L) != 0L) {
                    val iconTintLive = viewModel?.iconTint
                    Q(5, iconTintLive)
                    iconTint = iconTintLive?.d() as Int?
                }
                // The click handlers are plain properties, read only on a new model or full
                // rebind; otherwise all three stay null and are not applied.
                val actions = if ((dirtyFlags and 0x600L) != 0L) viewModel?.actions else null
                val indicatorClick = actions?.indicatorClick
                val longClick = actions?.longClick
                val click = actions?.click
                var iconSize: Int? = null
                if ((dirtyFlags and 0x640L) != 0L) {
                    val iconSizeLive = viewModel?.iconSize
                    Q(6, iconSizeLive)
                    iconSize = iconSizeLive?.d() as Int?
                }
                var subtitleBold = false
                if ((dirtyFlags and 0x680L) != 0L) {
                    val subtitleBoldLive = viewModel?.subtitleBold
                    Q(7, subtitleBoldLive)
                    subtitleBold = u_2.L(subtitleBoldLive?.d() as Boolean?)
                }
                var indicatorEnabled = false
                // Mask 0x708 is value 8, value 3 (the animation) and both rebind bits, so an
                // animation change also re-runs this block, because whether the animation is read
                // depends on its result. Bit 0x4000 marks an enabled indicator and 0x2000 a
                // disabled one.
                if ((dirtyFlags and 0x708L) != 0L) {
                    val indicatorEnabledLive = viewModel?.indicatorEnabled
                    Q(8, indicatorEnabledLive)
                    indicatorEnabled = u_2.L(indicatorEnabledLive?.d() as Boolean?)
                    dirtyFlags = if (indicatorEnabled) dirtyFlags or 0x4000L else dirtyFlags or 0x2000L
                }

                // hasImage is recomputed only for an enabled indicator; item is read again here
                // because the block at the top is skipped when value 0 and the rebind bits are
                // clear.
                if ((dirtyFlags and 0x4000L) != 0L) {
                    if (viewModel != null) {
                        item = viewModel.item
                    }
                    if (item != null) {
                        hasImage = item.hasImage()
                    }
                }
                // the indicator only shows for enabled items that have an image
                var showIndicator = false
                // Example: value 8 becomes true and the item has an image, so showIndicator is
                // true, 0x1000 is set and the animation is read next; if value 8 becomes false,
                // 0x800 is set and the animation is not read.
                if ((dirtyFlags and 0x708L) != 0L) {
                    showIndicator = if (indicatorEnabled) hasImage else false
                    dirtyFlags = if (showIndicator) dirtyFlags or 0x1000L else dirtyFlags or 0x800L
                }
                var animation: Animation? = null
                // The animation is read, and Q is called with index 3, only while the indicator
                // shows.
                if ((dirtyFlags and 0x1000L) != 0L) {
                    val animationLive = viewModel?.indicatorAnimation
                    Q(3, animationLive)
                    animation = animationLive?.d() as Animation?
                }
                val indicatorFlags = dirtyFlags and 0x708L
                // Guarantees that animation is null unless the indicator shows, so the block below
                // takes the clearing path for a hidden indicator.
                if (indicatorFlags == 0L || !showIndicator) {
                    animation = null
                }

                // Uses the same mask as the indicator logic: a shown indicator with an animation
                // starts it on the frame, and otherwise any running animation is cleared.
                if (indicatorFlags != 0L) {
                    val view = labelText
                    if (animation == null) {
                        view.clearAnimation()
                    } else {
                        view.startAnimation(animation)
                    }
                }
                if ((dirtyFlags and 0x610L) != 0L) {
                    ViewBindingAdapter.setFrameBackground(labelText as FrameLayout, frameBackground)
                }
                // A value-0 change reloads the image with the item's placeholder and the model's
                // onImageResult callback.
                if ((dirtyFlags and 0x601L) != 0L) {
                    AppUtils.loadImage(thumbnail, imageData, null, placeholder, null, null, null, null, null, null, null, onImageResult)
                }
                // Image and icon visibility, the listeners and the initial change only with the
                // item, so they share the new-model and rebind mask. A new LongClickActionListener
                // wrapping longClick is set on each such pass, and the indicator image in extraObj
                // receives indicatorClick.
                if ((dirtyFlags and 0x600L) != 0L) {
                    ViewBindingAdapter.setVisible(thumbnail, hasImage, null)
                    ViewBindingAdapter.setVisible(iconView, showIcon, null)
                    rootLayout.setOnLongClickListener(LongClickActionListener(longClick))
                    ViewBindingAdapter.setClickAction(rootLayout, click)
                    ViewBindingAdapter.setClickAction(extraObj as AppCompatImageView, indicatorClick)
                    TextViewBindingAdapter.setText(titleText, initial)
                }
                if ((dirtyFlags and 0x620L) != 0L) {
                    AppUtils.setTintColor(iconView, iconTint)
                }
                if ((dirtyFlags and 0x640L) != 0L) {
                    LayoutAdapter.setDimensions(iconView, null, null, iconSize, iconSize)
                }
                // 0x700 leaves out value 3, so an animation change alone re-runs the indicator
                // logic and the animation call above but does not apply visibility again.
                if ((0x700L and dirtyFlags) != 0L) {
                    ViewBindingAdapter.setVisible(extraObj as AppCompatImageView, showIndicator, null)
                }
                if ((dirtyFlags and 0x602L) != 0L) {
                    ViewBindingAdapter.setVisible(titleText, titleVisible, null)
                }
                if ((dirtyFlags and 0x680L) != 0L) {
                    val view = subtitleText
                    if (subtitleBold) {
                        view.setTypeface(view.typeface, Typeface.BOLD)
                    } else {
                        // setTypeface with style NORMAL uses the typeface it is given as it is, so
                        // a bold typeface would stay bold; a NORMAL variant is created from the
                        // current typeface first.
                        view.setTypeface(Typeface.create(view.typeface, Typeface.NORMAL), Typeface.NORMAL)
                    }
                }
                // The subtitle text has its own bit, value 2, separate from the bold flag's value
                // 7, so each can change without rewriting the other.
                if ((dirtyFlags and 0x604L) != 0L) {
                    TextViewBindingAdapter.setText(subtitleText, subtitle)
                }
            }
        }
    }
}
