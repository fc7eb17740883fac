/*
 * A view model for one variant row under a TrackViewModel parent: selected starts from expanded,
 * the title is the entity's number followed by "P", and callbacks holds a FlowHolder bound to this
 * group.
 */
package app.download4

import app.base.BaseViewModel
import app.download.TrackViewModel
import app.media.ProgressInfo
import app.widget.ObservableValue

class TabGroup(
    var parent: TrackViewModel,
    var index: Int,
    var entity: ProgressInfo,
    var expanded: Boolean,
) : BaseViewModel() {
    val selected = ObservableValue(expanded)
    val title =
        ObservableValue("${entity.number}P")
    val callbacks = FlowHolder(this)
    var loaded: Boolean = false

    /** The key of this variant's media. */
    val key: String? get() = entity.key
}
