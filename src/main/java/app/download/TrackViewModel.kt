package app.download

import android.net.Uri
import app.base.BaseViewModel
import app.base.BindingState
import app.list.ItemStore
import app.translate.ActionLambda
import app.widget.DiffList
import me.tatarka.bindingcollectionadapter2.ItemBinding
import app.download4.TabGroup
import app.media.ProgressInfo
import app.widget.ObservableValue
import java.io.File

/**
 * One media item: in a download list its file name, the name of its site, its title, its icon and
 * progress, and the variants it comes in ([children], one tab each, [selectTab] picks one); in the
 * video dialog its address, name, file and size texts, cover, duration and playlist state.
 */
open class TrackViewModel : BaseViewModel() {
    private val progress = ObservableValue(0f)
    private val fileName = ObservableValue("")
    private val displayName = ObservableValue("")
    private val titleText = ObservableValue("")

    /** The item's icon, once one is known for its site. */
    @JvmField
    val icon = ObservableValue<Uri?>(null)

    /** The variants of the item, one tab each. */
    var children: List<TabGroup> = emptyList()

    private val urlText = ObservableValue("")
    private val nameText = ObservableValue("")
    private val fileInfoText = ObservableValue("")
    private val sizeText = ObservableValue("")
    private val playlistText = ObservableValue("")
    private val clickEvent = ObservableValue<Any?>()
    private val clickHandler = ClickHandler()

    /** The cover shown for the item, whether the dialog shows, and its duration text. */
    @JvmField
    val category = ObservableValue<String?>(null)
    @JvmField
    val visible = ObservableValue(false)
    @JvmField
    val duration = ObservableValue("")

    fun progress(): ObservableValue<Float> = progress

    /** The files of the folder being browsed, and that folder's path (LoadDirectoryCoroutine sets both). */
    private val files = ObservableValue<List<File>>(emptyList())
    private val path = ObservableValue("")

    fun filesLiveData(): ObservableValue<List<File>> = files

    fun pathLiveData(): ObservableValue<String> = path

    /** The variant tabs ([children]), under the name the item's toggle reads. */
    val pages: List<TabGroup>
        get() = children

    fun urlText(): ObservableValue<String> = urlText

    fun nameText(): ObservableValue<String> = nameText

    fun fileInfoText(): ObservableValue<String> = fileInfoText

    fun sizeText(): ObservableValue<String> = sizeText

    fun playlistText(): ObservableValue<String> = playlistText

    /** A click in the dialog, as the clicked view's id; and what the dialog hands its clicks to. */
    fun clickEvent(): ObservableValue<Any?> = clickEvent

    fun clickHandler(): ClickHandler = clickHandler

    fun setCategory(value: String?) = category.setValue(value)

    fun setVisible(value: Boolean) = visible.setValue(value)

    fun setDuration(value: String) = duration.setValue(value)

    fun fileName(): ObservableValue<String> = fileName

    fun displayName(): ObservableValue<String> = displayName

    fun titleText(): ObservableValue<String> = titleText

    /** Shows [entity]: its name (posted off the main thread, where the sheet's tabs are built). */
    fun bindEntity(entity: ProgressInfo) {
        fileName.set(entity.fileName ?: entity.url)
    }

    /** The title shown for the item: [title] trimmed, or "" when there is none. */
    fun formatTitle(title: String?): String = title?.trim() ?: ""

    /** The icon at the address [url], as the item's image loads it; null for none. */
    fun createIcon(url: String?): Uri? = if (url.isNullOrEmpty()) null else Uri.parse(url)

    /** The address of the media, as the dialog shows it. */
    val pageUrl: ObservableValue<String> get() = urlText

    /** The variants ticked for download. */
    val selectedItems: List<TabGroup> get() = children.filter { it.selected.value == true }

    /** The key a download of several ticked variants is filed under; null for none. */
    var defaultKey: String? = null

    /** 1 once the dialog started a download. */
    val downloadState = ObservableValue(0)

    /** Downloads [url] under the name shown, filed under [key] (null for none). */
    fun startDownload(url: String?, key: String?) {
        val info = ProgressInfo()
        info.key = key
        DownloadHelper.startDownloadWithDefaults(hostActivity, nameText.value, url, info)
    }

    /** Shows the page icon at [url]. */
    fun setIconUrl(url: String?) = icon.setValue(createIcon(url))

    /** Makes one tab of each of [list], the first one selected. */
    fun loadChildren(list: List<ProgressInfo>) {
        children = list.mapIndexed { i, entity -> TabGroup(this, i, entity, i == 0) }
        items.clear()
        items.addAll(children)
    }

    // The video dialog's binding (MediaItemBinding2) reads the dialog's values under these names.
    /** The cover, loaded at its own size; the duration text; the size and name texts. */
    val avatar: ObservableValue<String?> get() = category
    val avatarSize: Int get() = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
    val timeText: String? get() = duration.value
    val durationText: ObservableValue<String> get() = duration
    val countText: ObservableValue<String> get() = sizeText
    val authorText: ObservableValue<String> get() = nameText
    val statusText: ObservableValue<String> get() = playlistText

    /** The resolution tabs as the dialog's list shows them. */
    val items = DiffList<Any>(ItemStore())
    val itemBinding: ItemBinding<TabGroup> = ItemBinding.of<TabGroup> { binding, position, item -> bindItem(binding, position, item) }

    /** The dialog's taps: on the name, the rename dialog, on the screen [clickHandler] hands. */
    val playbackTime = PlaybackTime(this).also { time ->
        time.titleAction = BindingState(0, ActionLambda(1, time, this))
        @Suppress("UNCHECKED_CAST")
        time.activityProvider = { (clickHandler.listener as? () -> Any?)?.invoke() }
    }

    /** Selects the tab [index] and no other. */
    fun selectTab(index: Int) {
        children.forEach { it.selected.value = it.index == index }
    }

    /** Holds the runner the dialog's views hand their clicks to. */
    class ClickHandler {
        @JvmField
        var listener: Any? = null
    }

    companion object {
        /** A resolution tab of the download dialog. */
        @JvmStatic
        fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: app.download4.TabGroup) {
            itemBinding.set(1, com.tools.web.hi.browser.R.layout.item_video_resolution)
        }
    }
}
