package app.media3

import app.base.BaseViewModel
import browse.BrowsePhotoState
import app.util.ViewUtils
import app.widget.ObservableValue

class ItemViewModel(
    var parent: PlaylistViewModel,
    var index: Int,
    var entity: BrowsePhotoState
) : BaseViewModel() {
    /**
     * Status starts at 2, and the icon is picked from the entity's file extension.
     */
    var statusState: ObservableValue<Int> = ObservableValue(2)
    val iconState =
        ObservableValue<Int?>(ViewUtils.getFileIcon(entity.fileExtension))
    val actions: LazyStateHolder = LazyStateHolder(this)

    /** The names the grid row's binding (ProfileCardBinding) reads; the row's divider shows from the second row on. */
    fun getPhotoState() = entity
    fun getStateHolder() = actions
    fun getFlags() = index
    fun getPlaceholder() = iconState
}
