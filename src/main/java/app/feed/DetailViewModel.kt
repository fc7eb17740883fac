package app.feed

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.widget.ObservableValue
import browse.BrowsePhotoState as FileItem
import files.FileCategory

/**
 * One file row of the file page (TabsViewModel): pictures and videos show the file itself as
 * their image, videos with the play overlay; other files show their type icon. A click opens the
 * file (FileListHolder hands the row's actions to the binding).
 */
class DetailViewModel(var parent: TabsViewModel, var fileItem: FileItem) : BaseViewModel() {

    /** The file of this row. */
    val entity: FileItem get() = fileItem
    val file: FileItem get() = fileItem

    /** Marks the newest row while the list is refreshed. */
    val loading = ObservableValue(false)

    private val hasPreview = fileItem.category == FileCategory.IMG || fileItem.category == FileCategory.VIDEO

    val imageUrl = ObservableValue<String?>(if (hasPreview) fileItem.path else null)
    val imageTint = ObservableValue<Int?>(null)
    val overlayHidden = ObservableValue(fileItem.category != FileCategory.VIDEO)
    val iconVisible = ObservableValue(!hasPreview)

    /** The cover a media file resolves to, and the icon shown when it cannot be resolved. */
    val coverUrl = MutableLiveData<String?>()
    val errorIcon = MutableLiveData<Int>()

    val listHolder = FileListHolder(this)
}
