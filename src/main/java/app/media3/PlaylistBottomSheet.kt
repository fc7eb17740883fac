/*
 * A bottom-sheet dialog with two tabs that lists either the playlist or a folder's files through
 * PlaylistAdapter. The caller stores its data with setData. bindViews then expands the sheet,
 * attaches the adapter and the tab click handlers, and calls updateTabs. updateTabs styles the
 * tabs, submits the list for selectedTab and scrolls to the top. The adapter reads thumbSize and
 * videoPath back from this fragment while it binds rows.
 */
package app.media3

import com.tools.web.hi.browser.R
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogFragment
import app.base.DefaultViewModel
import app.data.ListEntry
import app.data.MediaItem
import app.util.ViewUtils
import app.ui.binding.ChatListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlaylistBottomSheet : BaseDialogFragment<ChatListBinding, DefaultViewModel>() {
    val adapter = PlaylistAdapter(this)
    /**
     * 66 dp converted with the system display metrics rather than the activity's, then truncated.
     * At density 3.0 this gives 198 px.
     */
    val thumbSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        66.0f,
        Resources.getSystem().displayMetrics
    ).toInt()

    /**
     * Holds "TAB_PLAYLIST" or "TAB_FOLDER". Any value other than "TAB_PLAYLIST" takes the folder
     * branch in updateTabs.
     */
    var selectedTab: String = "TAB_PLAYLIST"
    var folderName: String? = null
    var videoPath: String = ""
    var playList: List<ListEntry> = emptyList()
    /**
     * Left untyped; updateTabs keeps only its MediaItem elements when it submits this list.
     */
    var allFiles: List<*> = emptyList<Any?>()
    var tagFiles: List<ListEntry> = emptyList()
    /** Told the tab and the path of the entry picked. */
    var onItemSelected: ((String, String) -> Unit)? = null

    /** The playing screen's handler of a chosen item (a function of the tab and the path). */
    @Suppress("UNCHECKED_CAST")
    fun setOnItemSelectedListener(listener: Any?) {
        // A listener that is not a function is stored as null. Because of type erasure, the cast
        // checks only the arity, not the String parameter types.
        onItemSelected = listener as? (String, String) -> Unit
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatListBinding {
        return ChatListBinding.inflate(layoutInflater)
    }

    override fun bindViews() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // A peek height of 0 together with skipCollapsed makes the sheet move straight between
            // expanded and hidden, never resting collapsed.
            peekHeight = 0
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.frame.setEnabled(false)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // Each tab click only changes selectedTab and rebuilds the view through updateTabs.
        ViewUtils.setOnSingleClickListener(binding.tvPlaylist) {
            selectedTab = "TAB_PLAYLIST"
            updateTabs()
        }
        ViewUtils.setOnSingleClickListener(binding.tvFolder) {
            selectedTab = "TAB_FOLDER"
            updateTabs()
        }

        updateTabs()
    }

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(DefaultViewModel::class.java)
    }

    override fun initObservers() {
    }

    /**
     * Only stores state and does not refresh the list. Call it before the views are bound, or call
     * updateTabs afterwards. playList drops any element that is not a ListEntry, while allFileList
     * is stored as given.
     */
    fun setData(
        tab: String,
        folderName: String?,
        videoPath: String,
        playList: List<*>,
        allFileList: List<*>,
        tagFileList: List<ListEntry>
    ) {
        this.selectedTab = tab
        this.folderName = folderName
        this.videoPath = videoPath
        this.playList = playList.filterIsInstance<ListEntry>()
        this.allFiles = allFileList
        this.tagFiles = tagFileList
    }

    fun updateTabs() {
        // An empty name or "PRIVATE_FOLDER" keeps the folder tab's current label.
        if (!folderName.isNullOrEmpty() && folderName != "PRIVATE_FOLDER") {
            binding.tvFolder.text = folderName
        }
        val scrollToTop = { binding.list.scrollToPosition(0) }
        if (selectedTab == "TAB_PLAYLIST") {
            binding.tvPlaylist.setBackgroundResource(R.drawable.playlist_tab_selected_bg)
            binding.tvFolder.background = null
            adapter.submitList(playList)
        } else {
            binding.tvPlaylist.setBackground(null)
            binding.tvFolder.setBackgroundResource(R.drawable.playlist_tab_selected_bg)
            // On the folder tab, any non-empty folderName shows tagFiles, "PRIVATE_FOLDER"
            // included. Only a null or empty name falls back to the MediaItem entries of allFiles.
            if (!folderName.isNullOrEmpty()) {
                adapter.submitList(tagFiles)
            } else {
                adapter.submitList(allFiles.filterIsInstance<MediaItem>())
            }
        }
        // Scrolls back to the first row after every submission, so switching tabs does not keep
        // the previous list's offset.
        scrollToTop()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
