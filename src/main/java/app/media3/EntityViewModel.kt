package app.media3

import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.widget.ObservableValue
import browse.BrowsePhotoState
import kotlinx.coroutines.launch

/**
 * One row of a file category list shown by its path (or, for an m3u8 download, by its title,
 * looked up when the row is made).
 */
class EntityViewModel(
    var parent: PlaylistViewModel,
    var entity: BrowsePhotoState
) : BaseViewModel() {
    val positionLive = ObservableValue(0)
    val titleLive = ObservableValue<String?>(entity.path)
    val actions: FlowStateHolder = FlowStateHolder(this)

    init {
        ToastHelper.appScope.launch { resolveMediaPath(this@EntityViewModel) }
    }
}
