/*
 * Binds a feed item's ad area to a NewsListViewModel: it tracks which observable fields changed as
 * bits in mDirtyFlags and, on each binding pass, updates only the affected views. O sets the view
 * model and raises a bit; H turns change notices from the six observables into bits; w takes and
 * clears the bits, reads the matching values, registers the observables again through Q, and then
 * shows or hides views. The ad frame's load state is kept in view tags, so later passes can reuse,
 * release or replace the native ad that is already there. C reports whether any bit is still
 * pending, and E forces every part to rebind.
 */
package app.ui.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import app.ads2.AdManager
import app.feed.NewsListViewModel
import app.util3.AdLoadCallback
import app.widget.ObservableValue
import ads.mediation.AbstractAdSession
import ads.mediation.LoadedAd
import focus.ViewBindingAdapter
import G0.u_2
import kotlin.jvm.internal.Ref

/**
 * Components 2, 3, 4, 6, 7, 8 and 10 go to the base class. Components 0, 1, 5 and 9 are read in
 * init.
 */
class AdItemBinding private constructor(
    rootView: View,
    components: Array<Any?>
) : BaseBinding(
    null,
    rootView,
    components[2] as ConstraintLayout?,
    components[3] as FrameLayout?,
    components[6] as View?,
    components[7] as View?,
    components[8] as View?,
    components[10] as View?,
    components[4] as View?
) {
    /**
     * Bits: 0x1 showBanner, 0x2 count, 0x4 adPlacementId, 0x8 loading, 0x10 layoutRes, 0x20
     * selectedItem, 0x40 viewModel variable, 0x80 full rebind. It starts with all bits set, and
     * init then narrows it to 0x80.
     */
    var mDirtyFlags: Long = -1L

    public val adContainer: FrameLayout

    /**
     * Passes 11 slots and sViewsWithIds, whose values 5 to 10 are the component indices read by
     * this class.
     */
    constructor(view: View) : this(view, u_2.G(view, 11, null, sViewsWithIds))

    init {
        val shapeableImageView7: ShapeableImageView? = components[5] as ShapeableImageView?
        val shapeableImageView8: ShapeableImageView? = components[9] as ShapeableImageView?
        this.adWrapper.setTag(null)
        this.adFrame.setTag(null)
        (components[0] as LinearLayout).setTag(null)
        this.adContainer = components[1] as FrameLayout
        this.adContainer.setTag(null)
        this.adBody.setTag(null)
        N(rootView)
        // E must run after the setup so that the first binding pass sees 0x80 and evaluates every
        // block in w.
        E()
    }

    /**
     * Returns true while any change bit has not yet been consumed by w.
     */
    override fun C(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Setting only 0x80 is enough, because every mask in w includes that bit.
     */
    override fun E() {
        synchronized(this) {
            mDirtyFlags = 128
        }
        J()
    }

    override fun H(
        localFieldId: Int,
        fieldId: Int,
        obj: Any?
    ): Boolean {
        // These local field ids match the ids that w passes to Q, so each observable raises its
        // own bit. Unknown ids return false.
        return when (localFieldId) {
            0 -> onChangeViewModelShowBanner(obj as ObservableValue<*>?, fieldId)
            1 -> onChangeViewModelCount(obj as ObservableValue<*>?, fieldId)
            2 -> onChangeViewModelAdPlacementId(obj as ObservableValue<*>?, fieldId)
            3 -> onChangeViewModelLoading(obj as ObservableValue<*>?, fieldId)
            4 -> onChangeViewModelLayoutRes(obj as ObservableValue<*>?, fieldId)
            5 -> onChangeViewModelSelectedItem(obj as ObservableValue<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModelShowBanner(
        observable: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        // A notice for a single field id is ignored and returns false. Only a whole-object change
        // (id 0) marks the field dirty.
        if (fieldId != ALL_FIELDS) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
            return true
        }
    }

    private fun onChangeViewModelCount(
        observable: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != ALL_FIELDS) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
            return true
        }
    }

    private fun onChangeViewModelAdPlacementId(
        observable: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != ALL_FIELDS) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
            return true
        }
    }

    private fun onChangeViewModelLoading(
        observable: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != ALL_FIELDS) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
            return true
        }
    }

    private fun onChangeViewModelLayoutRes(
        observable: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != ALL_FIELDS) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
            return true
        }
    }

    private fun onChangeViewModelSelectedItem(
        observable: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != ALL_FIELDS) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
            return true
        }
    }

    /**
     * Only variable id 1 is accepted. Bit 0x40 belongs to every mask in w, so a new view model
     * refreshes the banner, the ad and the loading views.
     */
    override fun O(variableId: Int, value: Any?): Boolean {
        var set = true
        if (1 == variableId) {
            this.viewModel = value as NewsListViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            q()
            J()
        } else {
            set = false
        }
        return set
    }

    /**
     * Each output block runs only when its mask overlaps the flags. Banner visibility uses 0xc1,
     * the ad frame uses 0xf6 and the loading views use 0xc8.
     */
    override fun w() {
        var localMDirtyFlags2: Long
        var adFrameShouldBeShow = false
        var adBodyShouldBeShow = false
        var count = 0
        var adPlacementId: String? = null
        var layoutRes: Int? = null
        var selectedItem: ViewGroup? = null
        var loadedAds: MutableCollection<Any?>? = null
        var adLoadListener: ((Boolean) -> Unit)? = null
        // Taking and clearing the flags under the lock lets a change that arrives during binding
        // set a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            localMDirtyFlags2 = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: NewsListViewModel? = this.viewModel
        // For example, flags 0x2 (count changed) match only 0xf6: the ad fields are read and the
        // ad frame is reprocessed, but the banner and loading visibility stay untouched.
        if ((localMDirtyFlags2 and 0xffL) != 0L) {
            if ((localMDirtyFlags2 and 0xf6L) != 0L) {
                // read the ad fields of viewModel
                var viewModelCount: ObservableValue<*>? = null
                var viewModelAdPlacementId: ObservableValue<*>? = null
                var viewModelLayoutRes: ObservableValue<*>? = null
                var viewModelSelectedItem: ObservableValue<*>? = null
                // With no view model, every observable stays null and is still passed to Q, and
                // the item list and listener stay null.
                if (viewModel != null) {
                    @Suppress("UNCHECKED_CAST")
                    loadedAds = viewModel.items as MutableCollection<Any?>
                    adLoadListener = viewModel.onDismiss
                    viewModelCount = viewModel.count
                    viewModelAdPlacementId = viewModel.adPlacementId
                    viewModelLayoutRes = viewModel.layoutRes
                    viewModelSelectedItem = viewModel.selectedItem
                }
                Q(1, viewModelCount)
                Q(2, viewModelAdPlacementId)
                Q(4, viewModelLayoutRes)
                Q(5, viewModelSelectedItem)
                val countValue = viewModelCount?.value as Int?
                adPlacementId = viewModelAdPlacementId?.value as String?
                layoutRes = viewModelLayoutRes?.value as Int?
                selectedItem = viewModelSelectedItem?.value as ViewGroup?
                count = u_2.K(countValue)
            }
            if ((localMDirtyFlags2 and 0xc1L) != 0L) {
                // read viewModel.getShowBanner()
                var viewModelShowBanner: ObservableValue<*>? = null
                if (viewModel != null) {
                    viewModelShowBanner = viewModel.showBanner
                }
                Q(0, viewModelShowBanner)
                // The showBanner value read here drives only the adWrapper visibility set below.
                adFrameShouldBeShow = u_2.L(viewModelShowBanner?.value as Boolean?)
            }
            if ((localMDirtyFlags2 and 0xc8L) != 0L) {
                // read viewModel.getLoading()
                var viewModelLoading: ObservableValue<*>? = null
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading
                }
                Q(3, viewModelLoading)
                // The loading value drives both adContainer and adBody.
                adBodyShouldBeShow = u_2.L(viewModelLoading?.value as Boolean?)
            }
        }
        if ((localMDirtyFlags2 and 0xc1L) != 0L) {
            ViewBindingAdapter.setVisibility(this.adWrapper, adFrameShouldBeShow, null)
        }
        if ((localMDirtyFlags2 and 0xf6L) != 0L) {
            // tag 2130706434 holds the bound ad, tag 2130706435 the position it was loaded for
            val layout: FrameLayout = this.adFrame
            // A count of zero or less means no ad should be shown at this position, so the else
            // branch below tears down any existing ad.
            if (count > 0) {
                val activity = layout.context as? Activity
                // If there is no Activity context, layout or placement id, the frame is left
                // unchanged.
                if (activity != null && layoutRes != null && adPlacementId != null) {
                    // For example, if the frame is tagged "adTag" with stored position 3 and count
                    // is 3, the existing ad is kept and the listener is told true, with no reload.
                    val alreadyBound = layout.tag == "adTag" &&
                        (layout.getTag(2130706435) as? Int)?.let { it == count } == true
                    if (alreadyBound) {
                        adLoadListener?.invoke(true)
                    } else {
                        try {
                            layout.visibility = View.VISIBLE
                            selectedItem?.visibility = View.VISIBLE
                            // fails for a detached container, handled below
                            (layout.parent as View).visibility
                            // The callback receives this ref before the load returns, and the ref
                            // is filled only when loadNativeAd gives back a non-null ad.
                            val adRef = Ref.ObjectRef<LoadedAd?>()
                            // Before a new ad is requested for a different position, the old
                            // session is released, removed from the view model's list and its tags
                            // are reset.
                            if (layout.tag == "adTag") {
                                layout.removeAllViews()
                                val previousAd = layout.getTag(2130706434)
                                if (previousAd is AbstractAdSession) {
                                    previousAd.release()
                                    loadedAds?.remove(previousAd)
                                }
                                layout.setTag(2130706434, null)
                                layout.setTag(2130706435, -1)
                            }
                            val loadedAd = AdManager.loadNativeAd(
                                activity, layout, adPlacementId, layoutRes, false,
                                AdLoadCallback(adRef, layout, layout, count, selectedItem, adLoadListener)
                            )
                            // Only a successful load records the ad and its position in the tags,
                            // marks the frame "adTag" and adds the ad to the shared list, so the
                            // next pass can detect it.
                            if (loadedAd != null) {
                                adRef.element = loadedAd
                                layout.setTag(2130706434, loadedAd)
                                layout.setTag(2130706435, count)
                                layout.tag = "adTag"
                                loadedAds?.add(loadedAd)
                            }
                            // If nothing was loaded, the frame collapses to GONE even though it
                            // was made visible above.
                            layout.visibility = if (adRef.element != null) View.VISIBLE else View.GONE
                        } catch (e: Throwable) {
                            // On any failure, the selected item stays visible and the listener is
                            // told false.
                            selectedItem?.visibility = View.VISIBLE
                            adLoadListener?.invoke(false)
                        }
                    }
                }
            } else if (layout.tag == "adTag") {
                layout.removeAllViews()
                val previousAd = layout.getTag(2130706434)
                if (previousAd is AbstractAdSession) {
                    previousAd.release()
                    loadedAds?.remove(previousAd)
                }
                layout.setTag(2130706434, null)
                layout.setTag(2130706435, -1)
            }
        }
        if ((localMDirtyFlags2 and 0xc8L) != 0L) {
            ViewBindingAdapter.setVisibility(this.adContainer, adBodyShouldBeShow, null)
            ViewBindingAdapter.setVisibility(this.adBody, adBodyShouldBeShow, null)
        }
    }

    companion object {
        /**
         * Each key maps a view id to the component slot it fills, here slots 5 to 10.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        /**
         * Field id 0 is the only notice that marks a field dirty.
         */
        private const val ALL_FIELDS = 0

        init {
            sViewsWithIds.put(2131363142, 5)
            sViewsWithIds.put(2131364422, 6)
            sViewsWithIds.put(2131364423, 7)
            sViewsWithIds.put(2131364424, 8)
            sViewsWithIds.put(2131363278, 9)
            sViewsWithIds.put(2131364425, 10)
        }
    }
}
