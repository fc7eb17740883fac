/*
 * Wraps one download entity as a list row whose observable status and progress can be refreshed
 * from it through syncFromEntity.
 */
package app.download4

import app.download.TrackViewModel
import app.media.ProgressInfo
import app.widget.ObservableValue

class TabItem(
    var parent: DownloadViewModel,
    var index: Int,
    var entity: ProgressInfo
) : TrackViewModel() {
    init {
        bindEntity(entity)
    }

    /**
     * Starts true only for the first tab when it has more than one child; a null child list gives
     * false.
     */
    val hasSiblings = ObservableValue(index == 0 && (entity.children?.size?.compareTo(1) == 1 == true))
    val expanded = ObservableValue(true)
    val status = ObservableValue(entity.status)
    val tabListener = MenuState(this)

    fun syncFromEntity(){
        status.value = entity.status
        progress().value = entity.progress.toFloat()
    }
}
