package app.grid

import android.view.animation.Animation
import app.base.BaseViewModel
import app.base.BindingState
import app.model.GridItem
import app.widget.ObservableValue

/**
 * A tile of item_navigation_view (ListItemBinding4, the grid cell): the item, its picture and the
 * look the binding observes, with the tile's tap, long-press and indicator commands in [actions].
 */
class GridItemViewModel(val item: GridItem?) : BaseViewModel() {
    val imageData = ObservableValue<Any?>(item?.imageUrl)

    /** Told whether the picture loaded. */
    var onImageResult: ((Any?) -> Unit)? = null
    val titleVisible = ObservableValue(true)
    val subtitle = ObservableValue(item?.name)
    val indicatorAnimation = ObservableValue<Animation>()
    val frameBackground = ObservableValue<Int>()
    val iconTint = ObservableValue<Int>()
    val iconSize = ObservableValue<Int>()
    val subtitleBold = ObservableValue(false)
    val indicatorEnabled = ObservableValue(false)
    val actions = Actions()

    /** The commands the tile's views run. */
    class Actions {
        var click: BindingState? = null
        var longClick: BindingState? = null
        var indicatorClick: BindingState? = null
    }
}
