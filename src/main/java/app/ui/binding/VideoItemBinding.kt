/*
 * Binds one video download row to a MediaItemViewModel holder. Each observable the holder exposes
 * gets a registration slot and a dirty bit, and a change to any of them, or a new holder, sets
 * that bit and asks for a rebind. executeBindings takes and clears the pending bits under the
 * object lock, reads only the values those bits cover, and derives text, visibility, drawables and
 * click actions from them. Most visibility follows the integer download status: for example, the
 * progress bar shows for status 0, 1 or 10, and the status icon for 2, 3 or 9. Views are stored in
 * the base class and read back through typed private getters, so the constructor's slot order must
 * match the base constructor's parameter order.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BindingState
import app.base.BindingState2
import app.binding.DataBindingBase
import app.util3.AppUtils
import app.media3.MediaItemViewModel
import app.text.TextBindingAdapter
import app.widget.ObservableValue
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.widget.ProgressCircle
import focus.ViewBindingAdapter

/**
 * The private constructor takes the 16-slot view array from mapBindings and passes slots to the
 * base constructor in the order that constructor expects. Slots 14 and 8 stay in this class as
 * checkIcon and container. Slot 0 is cast to ConstraintLayout and read back as video.
 */
class VideoItemBinding private constructor(view: View, bindings: Array<Any?>) : BaseProgressItemBinding(
    null,
    view,
    bindings[15] as View?,
    bindings[12] as AppCompatImageView?,
    bindings[1] as ShapeableImageView?,
    bindings[13] as AppCompatImageView?,
    bindings[9] as AppCompatImageView?,
    bindings[7] as LinearLayout?,
    bindings[10] as ProgressCircle?,
    bindings[11] as ProgressBar?,
    bindings[0] as ConstraintLayout?,
    bindings[2] as TextView?,
    bindings[4] as TextView?,
    bindings[5] as TextView?,
    bindings[6] as TextView?,
    bindings[3] as TextView?
) {

    /**
     * Builds the slot array from the inflated row: 16 entries, with the view whose id is
     * R.id.row_info placed at slot 15 through sViewsWithIds.
     */
    constructor(view: View) : this(view, DataBindingBase.mapBindings(view, 16, null, sViewsWithIds))

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val checkIcon: AppCompatImageView

    @JvmField
    val container: FrameLayout

    // The views that the base class holds, under the names this binding reads them by.
    private val statusIcon get() = rightLayout as AppCompatImageView
    /**
     * Each getter casts again on every access, so a view of another type in that base field throws
     * ClassCastException on first read, which happens in the init block.
     */
    private val imagePreview get() = thumbnailView as ShapeableImageView
    private val stateIcon get() = imageView as AppCompatImageView
    private val imageState get() = previewView as AppCompatImageView
    private val stateLayout get() = rootLayout
    /**
     * progress receives the holder's integer progress as a float; progress2 is a separate bar
     * whose visibility follows the status instead.
     */
    private val progress get() = statusLayout as ProgressCircle
    private val progress2 get() = footerView as ProgressBar
    private val video get() = contentLayout as ConstraintLayout
    private val videoTitle get() = titleView
    private val videoLength get() = subtitleView
    private val videoSize get() = sizeView
    private val videoStatus get() = statusView
    private val videoSpeed get() = percentView

    /**
     * Runs after the mDirtyFlags initializer, so invalidateAll at the end replaces the initial
     * all-bits value with 0x800 and schedules the first full bind. checkIcon and container must be
     * assigned here because they are vals that are not handed to the base class.
     */
    init {
        statusIcon.tag = null
        imagePreview.tag = null
        imageState.tag = null
        stateIcon.tag = null
        stateLayout.tag = null
        checkIcon = bindings[14] as AppCompatImageView
        checkIcon.tag = null
        container = bindings[8] as FrameLayout
        container.tag = null
        progress.tag = null
        progress2.tag = null
        video.tag = null
        videoLength.tag = null
        videoSpeed.tag = null
        videoSize.tag = null
        videoStatus.tag = null
        videoTitle.tag = null
        // The root view is tagged with this binding before the first rebind is requested.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Only fieldId 0 marks bit 0x1; any other field id is reported as unhandled. The handlers
     * below follow the same pattern, each with its own bit.
     */
    private fun onChangeStatus(oldValue: ObservableValue<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 reaches only the check icon's selected state.
     */
    private fun onChangeChecked(oldValue: ObservableValue<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeHolderSize(oldValue: ObservableValue<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 is in the check icon and stateLayout masks, because both depend on whether the
     * parent holds exactly one item.
     */
    private fun onChangeHolderParentItemCount(oldValue: ObservableValue<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeHolderProgressText(oldValue: ObservableValue<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeHolderName(oldValue: ObservableValue<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeHolderStatusMessage(oldValue: ObservableValue<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x80 updates videoSpeed's text. Its visibility depends on bit 0x100 from the finished
     * flag.
     */
    private fun onChangeHolderStatusText(oldValue: ObservableValue<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeHolderFinished(oldValue: ObservableValue<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeHolderDuration(oldValue: ObservableValue<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Any set bit, including 0x400 or 0x800, means executeBindings still has work to do.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Overwrites rather than ORs. 0x800 is included in every first-level mask that executeBindings
     * tests, so 0x800 alone rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800
        }

        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 status,
     * 1 checked, 2 size, 3 parent item count, 4 progress, 5 name, 6 remark, 7 status text, 8
     * finished, 9 elapsed text. Unknown slots return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeStatus(`object` as ObservableValue<Int>?, fieldId)
            }
            1 -> {
                return onChangeChecked(`object` as ObservableValue<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeHolderSize(`object` as ObservableValue<String>?, fieldId)
            }
            3 -> {
                return onChangeHolderParentItemCount(`object` as ObservableValue<Int>?, fieldId)
            }
            4 -> {
                return onChangeHolderProgressText(`object` as ObservableValue<Int>?, fieldId)
            }
            5 -> {
                return onChangeHolderName(`object` as ObservableValue<String>?, fieldId)
            }
            6 -> {
                return onChangeHolderStatusMessage(`object` as ObservableValue<String>?, fieldId)
            }
            7 -> {
                return onChangeHolderStatusText(`object` as ObservableValue<String>?, fieldId)
            }
            8 -> {
                return onChangeHolderFinished(`object` as ObservableValue<Boolean>?, fieldId)
            }
            9 -> {
                return onChangeHolderDuration(`object` as ObservableValue<String>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only variable id 1 is accepted. It stores the holder, sets bit 0x400 so every
     * holder-dependent expression is recomputed, and requests a rebind. Any other id returns false
     * without touching state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            1 -> {
                progressHolder = variable as MediaItemViewModel?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                notifyChange()
                super.requestRebind()
            }
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * The pending bits are copied and cleared under the lock. A change that arrives while views
     * are being updated therefore sets fresh bits and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // The holder may be null; every read below goes through a safe call, which leaves the
        // default values in place.
        val holder = progressHolder as MediaItemViewModel?
        val placeholderRes = if ((dirtyFlags and 0xc00L) != 0L) 2131231974 else 0
        var statusData: ObservableValue<Int>? = null
        var statusValue: Int? = null
        var statusIs2 = false
        var statusIs3 = false
        var statusIs4 = false
        var statusIs10 = false
        var checked = false
        var itemAction: BindingState2? = null
        var statusIconAction: BindingState? = null
        var imageStateAction: BindingState2? = null
        var stateIconAction: BindingState? = null
        var imageRes: Int? = null
        var imageUrl: String? = null
        var singleItem = false
        var notSingleItem = false
        var sizeText: String? = null
        var sizeNotEmpty = false
        var progressValue = 0
        var nameText: String? = null
        var statusMessageData: ObservableValue<String>? = null
        var statusMessage: String? = null
        var statusText: String? = null
        var finished = false
        var durationText: String? = null
        var durationVisible = false

        // Bits above 0x800 mark which of the lazily evaluated expressions below are needed.
        if ((dirtyFlags and 0xfffL) != 0L) {

            // Status is read when the status, the remark, the holder or everything changed. Each
            // comparison sets one bit of a pair, so later blocks evaluate the second operand of an
            // or only when the first was false. For status 5, statusIs4 is false, so 0x4000 is set
            // and the later block computes status == 5 as true.
            if ((dirtyFlags and 0xc41L) != 0L) {
                statusData = holder?.downloadStatus
                // Registration slot 0 routes later changes of this observable to onFieldChange
                // with localFieldId 0.
                updateLiveDataRegistration(0, statusData)
                statusValue = statusData?.value
                val status = DataBindingBase.safeUnboxInt(statusValue)
                val statusFlags = dirtyFlags and 0xc01L
                if (statusFlags != 0L) {
                    statusIs3 = status == 3
                    statusIs10 = status == 10
                    statusIs4 = status == 4
                    if (statusFlags != 0L) {
                        dirtyFlags = if (statusIs3) {
                            dirtyFlags or 0x20000000L
                        } else {
                            dirtyFlags or 0x10000000L
                        }
                    }
                    if ((dirtyFlags and 0xc01L) != 0L) {
                        dirtyFlags = if (statusIs10) {
                            dirtyFlags or 0x200000L
                        } else {
                            dirtyFlags or 0x100000L
                        }
                    }
                    if ((dirtyFlags and 0xc01L) != 0L) {
                        dirtyFlags = if (statusIs4) {
                            dirtyFlags or 0x8000L
                        } else {
                            dirtyFlags or 0x4000L
                        }
                    }
                }
                statusIs2 = status == 2
                if ((dirtyFlags and 0xc01L) != 0L) {
                    dirtyFlags = if (statusIs2) {
                        dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags or 0x40000L
                    }
                }
                // Bit 0x80000000 requests the remark length check, which is needed only when
                // status is 2.
                if ((dirtyFlags and 0xc41L) != 0L) {
                    dirtyFlags = if (statusIs2) {
                        dirtyFlags or 0x80000000L
                    } else {
                        dirtyFlags or 0x40000000L
                    }
                }
            }

            if ((dirtyFlags and 0xc02L) != 0L) {
                val checkedData = holder?.checked
                updateLiveDataRegistration(1, checkedData)
                checked = DataBindingBase.safeUnboxBoolean(checkedData?.value)
            }

            if ((dirtyFlags and 0xc00L) != 0L) {
                val actions = holder?.actions
                val entity = holder?.entity
                if (actions != null) {
                    // The finished row's menu, the row's selection or open, the pause/resume of
                    // the icon whose picture follows the status, and the status icon's click.
                    imageStateAction = actions.subtitleState
                    itemAction = actions.progressState
                    stateIconAction = actions.actionState
                    statusIconAction = actions.progressState2
                }
                if (entity != null) {
                    imageRes = entity.getFormatCode()
                    imageUrl = entity.getDisplayName()
                }
            }

            // The item count is also read when only the status changed, because the check icon's
            // visibility combines the count with the status.
            val parentFlags = dirtyFlags and 0xc09L
            if (parentFlags != 0L) {
                val itemCountData = holder?.parent?.itemCount
                updateLiveDataRegistration(3, itemCountData)
                val itemCount = DataBindingBase.safeUnboxInt(itemCountData?.value)
                if ((dirtyFlags and 0xc08L) != 0L) {
                    // notSingleItem drives stateLayout's visibility. singleItem sets 0x2000000, so
                    // the status != 4 test runs only when the count is exactly 1.
                    notSingleItem = itemCount != 1
                }
                singleItem = itemCount == 1
                if (parentFlags != 0L) {
                    dirtyFlags = if (singleItem) {
                        dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags or 0x1000000L
                    }
                }
            }

            if ((dirtyFlags and 0xc04L) != 0L) {
                val sizeData = holder?.fileSizeText
                updateLiveDataRegistration(2, sizeData)
                sizeText = sizeData?.value
                // Null and empty text both give false, which hides the size view.
                sizeNotEmpty = (sizeText?.length ?: 0) > 0
            }

            if ((dirtyFlags and 0xc10L) != 0L) {
                val progressData = holder?.progressText
                updateLiveDataRegistration(4, progressData)
                progressValue = DataBindingBase.safeUnboxInt(progressData?.value)
            }

            if ((dirtyFlags and 0xc20L) != 0L) {
                val nameData = holder?.fileName
                updateLiveDataRegistration(5, nameData)
                nameText = nameData?.value
            }

            if ((dirtyFlags and 0xc40L) != 0L) {
                statusMessageData = holder?.remarkText
                updateLiveDataRegistration(6, statusMessageData)
                statusMessage = statusMessageData?.value
            }

            if ((dirtyFlags and 0xc80L) != 0L) {
                val statusTextData = holder?.downloadStatusText
                updateLiveDataRegistration(7, statusTextData)
                statusText = statusTextData?.value
            }

            // Mask 0xd00 covers the finished bit, the holder bit and full invalidation.
            if ((dirtyFlags and 0xd00L) != 0L) {
                val finishedData = holder?.isDownloadFinished
                updateLiveDataRegistration(8, finishedData)
                finished = DataBindingBase.safeUnboxBoolean(finishedData?.value)
            }

            if ((dirtyFlags and 0xe00L) != 0L) {
                val durationData = holder?.elapsedText
                updateLiveDataRegistration(9, durationData)
                durationText = durationData?.value
                // A null text also differs from "00:00", so the length view shows for null; only
                // the exact text 00:00 hides it.
                durationVisible = durationText != "00:00"
            }
        }

        var singleItemNotStatus4 = false
        var imageStateVisible = false
        var statusIs0Or10 = false
        var statusIs9 = false
        // Second-level operands, each gated by its pair bit. Status is fetched from the holder
        // again because this block can run when only the item count changed; in that case the
        // first status read was skipped and statusValue is still null.
        if ((dirtyFlags and 0x12104000L) != 0L) {
            statusData = if (holder != null) holder.downloadStatus else statusData
            updateLiveDataRegistration(0, statusData)
            if (statusData != null) {
                statusValue = statusData.value
            }
            val status = DataBindingBase.safeUnboxInt(statusValue)
            // For a count of 1 and status 7, 0x2000000 is set and status is not 4, so this is
            // true.
            singleItemNotStatus4 = (dirtyFlags and 0x2000000L) != 0L && status != 4
            imageStateVisible = (dirtyFlags and 0x4000L) != 0L && status == 5
            statusIs0Or10 = (dirtyFlags and 0x100000L) != 0L && status == 0
            statusIs9 = (dirtyFlags and 0x10000000L) != 0L && status == 9
        }

        val statusIconFlags = dirtyFlags and 0xc01L
        var statusIs2Or3 = false
        if (statusIconFlags != 0L) {
            // True for status 2 or 3; otherwise 0x10000 makes the later block test status == 9.
            statusIs2Or3 = if (statusIs2) true else statusIs3
            if (statusIconFlags != 0L) {
                dirtyFlags = if (statusIs2Or3) {
                    dirtyFlags or 0x20000L
                } else {
                    dirtyFlags or 0x10000L
                }
            }
        }

        var hasStatusMessage = false
        // Runs only when statusIs2 set 0x80000000, so the remark length matters only for status 2.
        if ((dirtyFlags and 0x80000000L) != 0L) {
            val messageData = if (holder != null) holder.remarkText else statusMessageData
            updateLiveDataRegistration(6, messageData)
            if (messageData != null) {
                statusMessage = messageData.value
            }
            hasStatusMessage = (statusMessage?.length ?: 0) > 0
        }

        val stateIconFlags = dirtyFlags and 0xc01L
        val stateDrawable: Drawable?
        if (stateIconFlags != 0L) {
            // These lines complete the ors begun earlier: imageStateVisible becomes status 4 or 5,
            // and statusIs0Or10 becomes status 10 or 0.
            if (statusIs4) {
                imageStateVisible = true
            }
            if (statusIs10) {
                statusIs0Or10 = true
            }
            val statusIs3Or9 = if (statusIs3) true else statusIs9
            if (stateIconFlags != 0L) {
                // When status is neither 0 nor 10, 0x1000 requests the status == 1 test in the
                // third-level block.
                dirtyFlags = if (statusIs0Or10) {
                    dirtyFlags or 0x2000L
                } else {
                    dirtyFlags or 0x1000L
                }
            }
            if ((dirtyFlags and 0xc01L) != 0L) {
                dirtyFlags = if (statusIs3Or9) {
                    dirtyFlags or 0x800000L
                } else {
                    dirtyFlags or 0x400000L
                }
            }
            // The state icon gets one fixed drawable for status 3 or 9 and another for every other
            // status.
            stateDrawable = if (statusIs3Or9) {
                androidx.appcompat.content.res.AppCompatResources.getDrawable(stateIcon.context, 2131232181)
            } else {
                androidx.appcompat.content.res.AppCompatResources.getDrawable(stateIcon.context, 2131232735)
            }
        } else {
            // Without a status-related bit these values go unused, because the views that read
            // them are updated only under the same mask.
            stateDrawable = null
            imageStateVisible = false
            statusIs0Or10 = false
        }

        // First half of the check icon rule: a count of 1 and a status other than 4. When that
        // holds, 0x8000000 requests the status != 5 test.
        val singleItemFlags = dirtyFlags and 0xc09L
        if (singleItemFlags != 0L) {
            if (!singleItem) {
                singleItemNotStatus4 = false
            }
            if (singleItemFlags != 0L) {
                dirtyFlags = if (singleItemNotStatus4) {
                    dirtyFlags or 0x8000000L
                } else {
                    dirtyFlags or 0x4000000L
                }
            }
        } else {
            singleItemNotStatus4 = false
        }

        val statusMessageFlags = dirtyFlags and 0xc41L
        val statusMessageVisible = if (statusMessageFlags != 0L) {
            // The remark view shows only for status 2 with a non-empty remark.
            if (!statusIs2) false else hasStatusMessage
        } else {
            false
        }

        var statusIs1 = false
        var statusNot5 = false
        // Third-level operands. Status is fetched again here because 0x8000000 can come from an
        // item-count-only change.
        if ((dirtyFlags and 0x8011000L) != 0L) {
            val currentStatusData = if (holder != null) holder.downloadStatus else statusData
            updateLiveDataRegistration(0, currentStatusData)
            val status = DataBindingBase.safeUnboxInt(if (currentStatusData != null) currentStatusData.value else statusValue)
            statusIs1 = (dirtyFlags and 0x1000L) != 0L && status == 1
            if ((dirtyFlags and 0x10000L) != 0L) {
                statusIs9 = status == 9
            }
            statusNot5 = (dirtyFlags and 0x8000000L) != 0L && status != 5
        }

        val visibilityFlags = dirtyFlags and 0xc01L
        var progressBarVisible = false
        var statusIconVisible = false
        if (visibilityFlags != 0L) {
            // For status 1, statusIs0Or10 is false, so 0x1000 was set, statusIs1 is true and the
            // bar shows.
            progressBarVisible = if (statusIs0Or10) true else statusIs1
            statusIconVisible = if (statusIs2Or3) true else statusIs9
        }

        val checkIconFlags = dirtyFlags and 0xc09L
        val checkIconVisible = if (checkIconFlags != 0L) {
            // Visible only for a single-item parent whose status is neither 4 nor 5. Status 6 with
            // a count of 1 shows it; any count other than 1 hides it.
            if (singleItemNotStatus4) statusNot5 else false
        } else {
            false
        }

        // The status icon and container share one visibility flag, and the state icon's drawable
        // is replaced on every status-related pass.
        if (visibilityFlags != 0L) {
            ViewBindingAdapter.setVisible(statusIcon, statusIconVisible, null)
            ViewBindingAdapter.setVisible(imageState, imageStateVisible, null)
            stateIcon.setImageDrawable(stateDrawable)
            ViewBindingAdapter.setVisible(container, statusIconVisible, null)
            ViewBindingAdapter.setVisible(progress2, progressBarVisible, null)
        }

        // Actions and the preview image depend only on the holder reference, so they are rebound
        // only for a new holder or full invalidation. The actions and entity objects are not
        // registered for change tracking.
        if ((dirtyFlags and 0xc00L) != 0L) {
            ViewBindingAdapter.setItemAction(statusIcon, null, statusIconAction)
            // The load receives the entity's display name as its second argument and the format
            // code as imageRes. Both are null when the holder or entity is null.
            AppUtils.loadImage(
                imagePreview,
                imageUrl,
                null,
                placeholderRes,
                null,
                null,
                imageRes,
                true,
                null,
                null,
                null,
                null
            )
            ViewBindingAdapter.setAction(imageState, imageStateAction)
            ViewBindingAdapter.setItemAction(stateIcon, null, stateIconAction)
            ViewBindingAdapter.setAction(video, itemAction)
        }

        if ((dirtyFlags and 0xc08L) != 0L) {
            // Passes 4 as the third argument, where every other visibility call passes null.
            ViewBindingAdapter.setVisible(stateLayout, notSingleItem, 4)
        }

        if ((dirtyFlags and 0xc02L) != 0L) {
            checkIcon.isSelected = checked
        }

        if (checkIconFlags != 0L) {
            ViewBindingAdapter.setVisible(checkIcon, checkIconVisible, null)
        }

        if ((dirtyFlags and 0xc10L) != 0L) {
            // The integer from progressText is converted to a float for the circle.
            progress.setProgress(progressValue.toFloat())
        }

        if ((dirtyFlags and 0xe00L) != 0L) {
            TextBindingAdapter.setText(videoLength, durationText)
            ViewBindingAdapter.setVisible(videoLength, durationVisible, null)
        }

        if ((dirtyFlags and 0xc80L) != 0L) {
            // videoSpeed shows the status text, and its visibility follows the finished flag on a
            // separate bit.
            TextBindingAdapter.setText(videoSpeed, statusText)
        }

        if ((dirtyFlags and 0xd00L) != 0L) {
            ViewBindingAdapter.setVisible(videoSpeed, finished, null)
        }

        if ((dirtyFlags and 0xc04L) != 0L) {
            TextBindingAdapter.setText(videoSize, sizeText)
            ViewBindingAdapter.setVisible(videoSize, sizeNotEmpty, null)
        }

        if ((dirtyFlags and 0xc40L) != 0L) {
            // The remark text is set whenever its own bit changes, while its visibility also
            // depends on the status through statusMessageFlags.
            TextBindingAdapter.setText(videoStatus, statusMessage)
        }

        if (statusMessageFlags != 0L) {
            ViewBindingAdapter.setVisible(videoStatus, statusMessageVisible, null)
        }

        if ((dirtyFlags and 0xc20L) != 0L) {
            // The title shows the holder's file name text unchanged, null included.
            TextBindingAdapter.setText(videoTitle, nameText)
        }
    }

    /**
     * Shared by every instance: it tells mapBindings which slot the row_info view goes to.
     */
    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slot 15 is the first view handed to the base constructor.
            sViewsWithIds.put(R.id.row_info, 15)
        }
    }
}
