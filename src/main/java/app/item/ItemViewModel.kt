package app.item

import android.graphics.drawable.Drawable
import app.base.BaseViewModel
import app.base.BindingState
import app.widget.ObservableValue

/**
 * A row of item_movie_list (ListItemBinding4, variant 1): the row's icon, badge, texts and
 * picture, and the command the row runs when tapped ([entry]'s value).
 */
class ItemViewModel(val badgeCount: Int) : BaseViewModel() {
    val icon = ObservableValue<Int>()
    val badgeBackground = ObservableValue<Drawable>()
    val entry = ObservableValue<BindingState>()
    val labelColor = ObservableValue<Int>()
    val title = ObservableValue<String>()
    val subtitle = ObservableValue<String>()
    val detail = ObservableValue<String>()
    val label = ObservableValue<Long>()
    val thumbnailUrl = ObservableValue<String>()
}
