/*
 * A bottom-sheet dialog that shows the download tabs in a list and keeps them in step with the
 * DownloadViewModel and the event bus. Tabs queued in pendingTabs are handed to the view model
 * when observers start, and the sheet opens fully expanded in onStart. bindViews wires the
 * page-state and item-count observers plus five bus channels, each to a numbered ActionCallback or
 * EventObserver kind.
 */
package app.download4

import app.media.ProgressInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.download.model.IconLink
import app.download.model.DownloadInfo
import app.download.model.ConvertJob
import app.download.model.FileLink
import app.download.model.DownloadRequest2
import app.ai.AiLayoutListener
import app.util6.ActionRunner
import app.translate.ObserverAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.ListHeaderBinding
import bus.EventBus

class TabSheetFragment : BaseDialogFragment<ListHeaderBinding, DownloadViewModel>() {
    /**
     * The view model is scoped to this fragment's own store, so it lives with the dialog rather
     * than the activity.
     */
    public override fun createViewModel(): DownloadViewModel {
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        return ViewModelProvider(
            store,
            factory,
            extras
        )[DownloadViewModel::class.java]
    }

    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListHeaderBinding {
        return ListHeaderBinding.inflate(inflater, container, false)
    }


    override fun initObservers() {
        // pendingTabs must be filled before this runs; entries added later are not passed on here.
        viewModel.addDownloads(pendingTabs)
    }

    override fun onStart() {
        super.onStart()
        val parent = view?.parent as? View
        val behavior = BottomSheetBehavior.from(parent!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    val pendingTabs: ArrayList<ProgressInfo> = ArrayList()
    val layoutListener = AiLayoutListener(this)

    override fun bindViews() {
        binding.list.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewModel.selectionListener.source = ActionRunner(
            this,
            12
        )
        // A page state of 1 dismisses the sheet, allowing state loss; the itemCount observer below
        // scrolls to the last row when its value is 1.
        viewModel.pageState.observe(
            this,
            ObserverAdapter(
                11,
                ActionCallback(
                    this,
                    0
                )
            )
        )
        viewModel.itemCount.observe(
            this,
            ObserverAdapter(
                11,
                ActionCallback(
                    this,
                    1
                )
            )
        )
        val itemAnimator = binding.list.itemAnimator
        // Turning off change animations keeps a row from cross-fading each time a changed item is
        // rebound.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Each event type is keyed by its class name and tied to this fragment's lifecycle; the
        // kind numbers 0 to 4 must match the branches in EventObserver.
        EventBus.get<IconLink>(IconLink::class.java.name)
            .observe(this, EventObserver(this, 0))
        EventBus
            .get<DownloadInfo>(DownloadInfo::class.java.name)
            .observe(this, EventObserver(this, 1))
        EventBus
            .get<ConvertJob>(ConvertJob::class.java.name)
            .observe(this, EventObserver(this, 2))
        EventBus
            .get<FileLink>(FileLink::class.java.name)
            .observe(this, EventObserver(this, 3))
        EventBus
            .get<DownloadRequest2>(DownloadRequest2::class.java.name)
            .observe(this, EventObserver(this, 4))
    }

    companion object {
        fun dismissOnResult(owner: TabSheetFragment, result: Int?) {
            if (result == 1) {
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
