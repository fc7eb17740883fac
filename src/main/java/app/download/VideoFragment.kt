/*
 * Shows details for one video in a dialog: name, url, size, duration and whether it is already in
 * a playlist. setVideoSource has to fill the fields before the dialog builds its views, because
 * initObservers copies them into the view model once. After that copy, it starts VideoInfoJob for
 * this fragment in the app scope. bindViews connects click events, the click handler and IconLink
 * bus events to dispatcher objects, and each of these gets this fragment and a numeric selector.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.browser.ads.CategoryMap
import app.browser.ads.ToastHelper
import app.translate.ActionRunner
import app.translate.ObserverAdapter
import app.translate.ObserverDispatcher
import app.translate.SwitchLambda
import com.tools.web.hi.browser.R
import app.media3.PlaylistAdapter
import app.ui.binding.MediaItemBinding2
import bus.EventBus
import format.ByteFormatter
import java.io.File
import kotlinx.coroutines.launch
import app.download.model.IconLink
import app.media.ProgressInfo
import app.dispatch.ContextHolder

class VideoFragment : BaseDialogFragment<MediaItemBinding2, TrackViewModel>() {
    var fileSize: Long = 0L
    var duration: Long = 0L
    var url: String? = null
    var name: String? = null
    var saved = false
    /**
     * Each setVideoSource call appends four entries, and nothing in this class clears the list.
     */
    val qualities: ArrayList<ProgressInfo> = ArrayList()

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[TrackViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding {
        return MediaItemBinding2.inflate(inflater)
    }

    override fun initObservers() {
        val context: Context = ContextHolder.getContext()
        // A local copy lets the nullable property be used as non-null after the check.
        val url = this.url
        if (url != null) {
            viewModel.urlText().k(url)
            viewModel.setCategory(CategoryMap.categories[url])
        }
        val name = this.name
        if (name != null) {
            viewModel.nameText().k(this.name ?: "Default")
            // The file info shows the name without its extension, so "clip.mp4" becomes "clip".
            viewModel.fileInfoText().k(File(name).nameWithoutExtension)
        }
        // A size of zero shows as empty text rather than a formatted "0".
        if (fileSize == 0L) {
            viewModel.sizeText().k("")
        } else {
            viewModel.sizeText().k(ByteFormatter.formatSize(fileSize))
        }
        viewModel.setVisible(true)
        viewModel.setDuration(PlaylistAdapter.formatDuration(duration))
        // The playlist button text depends on the saved flag taken from addedPlaylist.
        if (saved) {
            viewModel.playlistText().k(context.getString(R.string.already_added_playlist))
        } else {
            viewModel.playlistText().k(context.getString(R.string.add_to_playlist))
        }
        ToastHelper.appScope.launch {
            VideoInfoJob(this@VideoFragment)
        }
    }

    override fun bindViews() {
        viewModel.clickEvent().observe(
            this,
            ObserverAdapter(SwitchLambda(this, 3), 0)
        )
        viewModel.clickHandler().listener = ActionRunner(this, 5)
        EventBus.get<IconLink>(IconLink::class.java.name).observe(this, ObserverDispatcher(this, 4))
    }

    fun setVideoSource(name: String, url: String, duration: Long, addedPlaylist: Boolean) {
        this.name = name
        this.url = url
        // 1048576 bytes is one MiB. The shown size is always this amount, whatever the source.
        val oneMb = 1048576L
        this.fileSize = oneMb
        this.duration = duration
        this.saved = addedPlaylist
        // The qualities run from 1080 down to 320 high, at 2, 1, 0.7 and 0.5 MiB (2097152,
        // 1048576, 734003 and 524288 bytes), and all of them use the same url.
        qualities.addAll(
            listOf(
                ProgressInfo().apply {
                    this.url = url
                    height = 1080
                    sizeBytes = 2 * oneMb
                },
                ProgressInfo().apply {
                    this.url = url
                    height = 720
                    sizeBytes = oneMb
                },
                ProgressInfo().apply {
                    this.url = url
                    height = 480
                    sizeBytes = (0.7 * oneMb.toDouble()).toLong()
                },
                ProgressInfo().apply {
                    this.url = url
                    height = 320
                    sizeBytes = (oneMb.toDouble() * 0.5).toLong()
                }
            )
        )
    }
}
