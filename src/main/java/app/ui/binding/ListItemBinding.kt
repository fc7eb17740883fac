/*
 * Binds a simple list row in one of three layouts picked by a variant number. Variant 0 is a
 * section header with a text and a top padding. Variant 1 is a search suggestion with a text and a
 * bound state. Variant 2 is a header item whose observable height is applied to the row. Setters
 * and the height observer OR bits into mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits under the lock and updates only the views they cover. The model is kept as
 * BaseViewModel and cast back to the variant's type when bound.
 */
package app.ui.binding

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseViewModel
import app.base.BindingState
import app.databinding.DataBindingComponent
import app.databinding.ViewBinding
import format.ByteFormatter
import search.SuggestionItem
import za.HeaderItem
import app.text.TextBindingAdapter
import app.translate.SectionHeaderItem
import app.widget.ObservableValue
import focus.ViewBindingAdapter

class ListItemBinding : ViewBinding {
    // views
    lateinit var container: ViewGroup
    /**
     * Holds the row's text view in variants 0 and 1 and a plain view in variant 2.
     */
    val rootView: View
    // variables
    var model: BaseViewModel? = null
    // 0: section header, 1: search suggestion, 2: header item
    var layoutVariant: Int
    // values
    var mDirtyFlags: Long = 0

    /**
     * Takes the text view and the variant as given, setting only rootView and layoutVariant. It
     * neither clears tags nor calls invalidateAll.
     */
    constructor(d: DataBindingComponent?, view: View, textView: TextView, variant: Int) : super(view, 0, d) {
        layoutVariant = variant
        rootView = textView
    }

    /**
     * Requests two binding slots: slot 0 is the container and slot 1 is the root view.
     */
    constructor(view: View, variant: Int) : this(view, variant, ViewBinding.mapBindings(view, 2, null, null))

    /**
     * Variants other than 1 and 2 fall back to 0; for example, 7 builds a section header. The
     * second super argument is 1 only for variant 2, the only variant that calls
     * updateRegistration.
     */
    private constructor(view: View, variant: Int, bindings: Array<Any?>) : super(view, if (variant == 2) 1 else 0, null) {
        layoutVariant = when (variant) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        rootView = if (layoutVariant == 2) bindings[1] as View else bindings[1] as TextView
        mDirtyFlags = -1L
        container = if (layoutVariant == 2) bindings[0] as FrameLayout else bindings[0] as LinearLayout
        this.container.tag = null
        this.rootView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Variants 0 and 1 set bit 0x2 and variant 2 sets 0x4. Each bit lies inside every mask its
     * executeBindings branch tests, so one pass rebinds all views. The flags are replaced, not
     * ORed.
     */
    override fun invalidateAll() {
        when (layoutVariant) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = 0x2L
                }
                requestRebind()
            }
            1 -> {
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
     * True while executeBindings has not yet consumed some dirty bit; all three branches test the
     * same thing.
     */
    override fun hasPendingBindings(): Boolean {
        when (layoutVariant) {
            0 -> {
                synchronized(this) {
                    if (mDirtyFlags != 0L) return true
                }
            }
            1 -> {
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
     * Only variant 2 observes anything: local id 0 is the height registered in its executeBindings
     * branch.
     */
    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        any: Any?
    ): Boolean {
        when (layoutVariant) {
            0 -> return false
            1 -> return false
            else -> return when (localFieldId) {
                0 -> onChangeModelState(any as ObservableValue<*>?, fieldId)
                else -> false
            }
        }
    }

    /**
     * A change with fieldId 0 sets bit 0x1, which variant 2 treats as a height change; other ids
     * return false.
     */
    private fun onChangeModelState(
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
     * The cast picks the setModel overload, so the value must be null or match the variant's model
     * type. A wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, any: Any?): Boolean {
        when (layoutVariant) {
            0 -> when (variableId) {
                1 -> {
                    setModel(any as SectionHeaderItem?)
                    return true
                }
            }
            1 -> when (variableId) {
                1 -> {
                    setModel(any as SuggestionItem?)
                    return true
                }
            }
            else -> when (variableId) {
                1 -> {
                    setModel(any as HeaderItem?)
                    return true
                }
            }
        }
        return false
    }

    /**
     * In variants 0 and 1 the model bit is 0x1, inside their mask 0x3.
     */
    private fun setModel(model: SectionHeaderItem?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        handleFieldChange()
        requestRebind()
    }
    private fun setModel(model: SuggestionItem?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        handleFieldChange()
        requestRebind()
    }
    /**
     * In variant 2 the height observer takes bit 0x1, so the model bit is 0x2 and invalidation
     * moves up to 0x4.
     */
    private fun setModel(model: HeaderItem?) {
        this.model = model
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
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                // view data
                val model = this.model as SectionHeaderItem?
                var title: String? = null
                var itemPadding: Int = 0
                // model vars
                if ((dirtyFlags and 0x3L) != 0L) {
                    if (model != null) {
                        itemPadding = model.position
                        title = model.head
                    }
                }
                if ((dirtyFlags and 0x3L) != 0L) {
                    val layout = container as LinearLayout
                    // Only the top padding comes from the model; start, end and bottom are kept.
                    // For example, padding (16, 8, 16, 8) with position 24 gives (16, 24, 16, 8),
                    // which differs, so setPaddingRelative runs. With position 8 the call is
                    // skipped.
                    val rect1 = Rect(layout.paddingStart, layout.paddingTop, layout.paddingEnd, layout.paddingBottom)
                    val rect2 = Rect(layout.paddingStart, itemPadding, layout.paddingEnd, layout.paddingBottom)
                    if (!rect1.equals(rect2)) {
                        layout.setPaddingRelative(
                            rect2.left,
                            rect2.top,
                            rect2.right,
                            rect2.bottom
                        )
                    }
                    TextBindingAdapter.setText(rootView as TextView, title)
                }
            }
            1 -> {
                val dirtyFlags : Long
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                // view data
                val model = this.model as SuggestionItem?
                var title: BindingState? = null
                var entity: String? = null
                // model vars
                if ((dirtyFlags and 0x3L) != 0L) {
                    if (model != null) {
                        val state = model.state
                        entity = model.entity
                        title = state?.actionWrapper
                    }
                }
                if ((dirtyFlags and 0x3L) != 0L) {
                    ViewBindingAdapter.bindState(
                        container as LinearLayout,
                        null,
                        title
                    )
                    TextBindingAdapter.setText(rootView as TextView, entity)
                }
            }
            else -> {
                val dirtyFlags : Long
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                // view data
                val model = this.model as HeaderItem?
                // height
                var itemHeight: Int? = null
                // Bits 0x1 (height changed), 0x2 (new model) and 0x4 (invalidate) all re-read and
                // re-apply the height.
                if ((dirtyFlags and 0x7L) != 0L) {
                    val height = model?.height
                    // Registering on each pass moves the observer to the current model's height,
                    // so onFieldChange fires for the height being shown.
                    updateRegistration(0, height)
                    itemHeight = height?.value as Int?
                }
                if ((dirtyFlags and 0x7L) != 0L) {
                    // The height is null when the model or its value is missing, and is passed to
                    // ByteFormatter.setValue for the root view as is.
                    ByteFormatter.setValue(rootView, null, null, itemHeight, null)
                }
            }
        }
    }
}
