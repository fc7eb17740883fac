/*
 * Binds the player control panel layout to a ConfirmViewModel, filling view fields held by
 * PlayerControlsBinding. The view model's plain properties set visibility states, texts and a
 * touch listener. Three observables (likedState, likedFlow and likeCountText) are registered under
 * local ids 0 to 2, so their changes trigger partial rebinds. Each source owns one bit of
 * mDirtyFlags: 0x1, 0x2 and 0x4 for the observables, 0x8 for the view model and 0x10 for
 * invalidateAll. executeBindings updates each group of views only when a bit it depends on is set.
 */
package app.ui.binding

import android.util.SparseIntArray
import com.tools.web.hi.browser.R
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import app.base.BindingState
import app.base.BindingState2
import app.data.DetailModel
import app.databinding.ViewBinding
import app.page.load.ConfirmViewModel
import app.text.TextBindingAdapter
import app.util4.AppUtils
import app.widget.GestureTouchListener
import app.widget.ObservableValue
import app.widget.SingleLiveEvent
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import focus.FocusChangeCallback
import focus.ViewBindingAdapter

class PlayerPanelBinding : PlayerControlsBinding {
    companion object {
        /**
         * Maps view ids to slots 11 through 24 of the 25-slot bindings array, so mapBindings can
         * place these views by id.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.btn_rewind_control, 11)
            put(R.id.btn_volume_up, 12)
            put(R.id.btn_open_bottom_bar_controller, 13)
            put(R.id.btn_volume_down, 14)
            put(R.id.btn_unlike, 15)
            put(R.id.durationText, 16)
            put(R.id.appCompatTextView, 17)
            put(R.id.like_stats_indicator, 18)
            put(R.id.deleteAnimation, 19)
            put(R.id.btn_thumbup, 20)
            put(R.id.btn_forward_control, 21)
            put(R.id.detailActionButton, 22)
            put(R.id.detailViewCountText, 23)
            put(R.id.btn_viewController, 24)
        }
    }

    // views
    val animationView: LottieAnimationView
    val controlsLayout : LinearLayout
    val timeText : AppCompatTextView
    val progressView : View
    // values
    var mDirtyFlags: Long = -1

    /**
     * 25 is the size of the bindings array, which the private constructor indexes from 0 to 24.
     */
    constructor(view: View) : this(view, ViewBinding.mapBindings(view, 25, null, sViewsWithIds))


    /**
     * Hands slots to the parent constructor by type. A view of an unexpected type makes its cast
     * throw ClassCastException during construction.
     */
    private constructor(root: View, bindings: Array<Any?>) : super(
        null, root, bindings[11] as AppCompatImageView, bindings[13] as ImageView, bindings[20] as ShapeableImageView, bindings[12] as AppCompatImageView, bindings[21] as LinearLayout, bindings[19] as LinearLayout, bindings[5] as LinearLayout, bindings[10] as LinearLayout, bindings[9] as LinearLayout, bindings[15] as LinearLayout, bindings[24] as LottieAnimationView, bindings[22] as LottieAnimationView, bindings[23] as SeekBar, bindings[1] as View, bindings[4] as TextView, bindings[16] as TextView, bindings[17] as TextView, bindings[3] as TextView
    ) {
        bindings[14] as AppCompatImageView
        bindings[18] as Space
        this.mTimeRow.tag = null
        this.mVolumeRow.tag = null
        this.mFooterRow.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.controlsLayout = bindings[2] as LinearLayout
        this.controlsLayout.tag = null
        this.progressView = bindings[6] as View
        this.progressView.tag = null
        this.animationView = bindings[7] as LottieAnimationView
        this.animationView.tag = null
        this.timeText = bindings[8] as AppCompatTextView
        this.timeText.tag = null
        this.mDividerView.tag = null
        this.mTitleText.tag = null
        this.mDurationText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Bit 0x10 is part of every mask tested in executeBindings, so a full pass re-reads the view
     * model and all three observables.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * True until executeBindings takes and clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Local ids match the updateRegistration calls in executeBindings: 0 is likedState, 1 is
     * likedFlow and 2 is likeCountText.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, any: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelControlsState(any as ObservableValue<*>?, fieldId)
            1 -> return onChangeModelPressState(any as SingleLiveEvent?, fieldId)
            2 -> return onChangeModelIndicatorNotActiveDrawable(any as ObservableValue<*>?, fieldId)
            else -> return false
        }
    }

    private fun onChangeModelControlsState(modelControlsState: ObservableValue<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x2, which only the liked-value block (mask 0x1b) and the animation call depend on.
     */
    private fun onChangeModelPressState(modelPressState: SingleLiveEvent?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Handles local id 2, registered for likeCountText; bit 0x4 re-reads it and updates timeText.
     */
    private fun onChangeModelIndicatorNotActiveDrawable(modelIndicatorNotActiveDrawable: ObservableValue<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 1 is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (1 == variableId) {
            setViewModel(variable as ConfirmViewModel?)
            return true
        }
        return false
    }

    /**
     * Bit 0x8 lies in every mask below, so a new view model rebinds all views and re-registers
     * each observable fetched through it.
     */
    override fun setViewModel(viewModel: ConfirmViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        handleFieldChange()
        requestRebind()
    }

    override fun executeBindings() {
        var androidxDatabindingViewDatabindingExpInlVmControlsStateV1: Boolean = false
        var androidxDatabindingViewDatabindingExpInlVmIndicatorIsA: Boolean = false
        val dirtyFlags : Long
        synchronized(this) {
            // Taking and clearing the flags together keeps the bits of a change that arrives
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        //data
        val viewModel = mViewModel
        var towPanelMenuLayoutVisibilityState : BindingState? = null
        var pressState : BindingState2? = null
        var footerLayoutState : BindingState? = null
        var entity : DetailModel? = null
        var timeMenuLayoutVisibilityState : BindingState? = null
        var releaseState : BindingState2? = null
        var volumeMenuLayoutVisibilityState : BindingState? = null
        var indicatorIsActive : Boolean? = null
        var likedEventValue : Boolean? = null
        var modelIndicatorNotActiveDrawable : String? = null
        var entityDuration : String? = null
        var entityTitle : String? = null

        if ((0x1fL and dirtyFlags) != 0L) {
            // Plain view model properties are read only for a new view model or a full
            // invalidation (0x18). An observable change alone leaves them null, and the block that
            // applies them is skipped as well.
            if ((dirtyFlags and 0x18L) != 0L) {
                if (viewModel != null) {
                    towPanelMenuLayoutVisibilityState = viewModel.openUser
                    pressState= viewModel.queryBinding
                    footerLayoutState = viewModel.shareAction
                    entity = viewModel.entity
                    timeMenuLayoutVisibilityState = viewModel.toggleLikeAction
                    releaseState = viewModel.collectBinding
                    volumeMenuLayoutVisibilityState = viewModel.menuAction
                }
                // A null view model or entity leaves title and duration null, so both texts are
                // cleared.
                if (entity != null) {
                    entityDuration = entity.duration
                    entityTitle = entity.title
                }
            }

            if ((dirtyFlags and 0x1bL) != 0L) {
                val likedState = viewModel?.likedState
                val likedEvent = viewModel?.likedFlow
                // Re-registering on each pass moves the observers to the current view model's
                // objects; with no view model both registrations get null.
                updateRegistration(0, likedState)
                updateRegistration(1, likedEvent)
                indicatorIsActive = likedState?.value as Boolean?
                likedEventValue = likedEvent?.value as Boolean?

                if ((dirtyFlags and 0x19L) != 0L) {
                    // indicatorIsActive is unboxed here, and its negation is kept for
                    // progressView.
                    androidxDatabindingViewDatabindingExpInlVmIndicatorIsA = ViewBinding.safeUnbox(indicatorIsActive)
                    androidxDatabindingViewDatabindingExpInlVmControlsStateV1 = !androidxDatabindingViewDatabindingExpInlVmIndicatorIsA
                }
            }
            // For example, a likeCountText change gives flags 0x4, so only this read and the
            // timeText update run; the 0x18, 0x19 and 0x1b blocks are skipped.
            if ((dirtyFlags and 0x1cL) != 0L) {
                val likeCountText = viewModel?.likeCountText
                updateRegistration(2, likeCountText)
                modelIndicatorNotActiveDrawable = likeCountText?.value as String?
            }
        }
        if (
            (0x18L and dirtyFlags) != 0L
        ) {
            ViewBindingAdapter.bindState(this.mTimeRow, null, timeMenuLayoutVisibilityState)

            ViewBindingAdapter.bindState(this.mVolumeRow, null, volumeMenuLayoutVisibilityState)

            ViewBindingAdapter.bindState(this.mFooterRow, null, footerLayoutState)

            ViewBindingAdapter.bindState(this.controlsLayout, null, towPanelMenuLayoutVisibilityState)

            // A new GestureTouchListener is built on each view-model pass and replaces the view's
            // earlier touch listener. The press state is wired with index 0 and the release state
            // with index 1.
            this.mDividerView.let {

                //touch and release
                val touchListener = GestureTouchListener(it).apply {
                    touchCallback = FocusChangeCallback(pressState, it, 0)
                    releaseCallback = FocusChangeCallback(releaseState, it, 1)
                }
                it.setOnTouchListener(touchListener)
            }
            TextBindingAdapter.setText(this.mTitleText, entityTitle)

            TextBindingAdapter.setText(this.mDurationText, entityDuration)
        }
        if ((0x19L and dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisible(this.progressView, androidxDatabindingViewDatabindingExpInlVmControlsStateV1, null)
            // animationView is passed View.INVISIBLE as its third argument, and progressView gets
            // null.
            ViewBindingAdapter.setVisible(this.animationView, androidxDatabindingViewDatabindingExpInlVmIndicatorIsA, View.INVISIBLE)
        }
        if ((0x1bL and dirtyFlags) != 0L) {
            // Runs when either liked observable changes, or on a new view model or full
            // invalidation, and gets both the event value and the current state.
            AppUtils.applyAnimationState(this.animationView, likedEventValue, indicatorIsActive)
        }
        if ((0x1cL and dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.timeText, modelIndicatorNotActiveDrawable)
        }

    }
}
