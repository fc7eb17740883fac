package app.bookmark

import com.tools.web.hi.browser.R
import app.base.BindingState
import app.base.BindingState2
import app.browser.ads.CategoryMap
import app.data.BookmarkEntity
import app.util6.ActionRunner
import app.widget.ObservableValue

class FileItemViewModel(
    val host: BookmarkViewModel,
    val entity: BookmarkEntity,
) {
    val icon = ObservableValue<Any>("")
    /**
     * Falls back to the URL when the name is null or empty.
     */
    val name = ObservableValue<String?>(if (entity.name.isNullOrEmpty()) entity.url else entity.name)
    /**
     * The name must not be null here, or this throws.
     */
    val initial = ObservableValue<CharSequence>(if (entity.name!!.length >= 1) entity.name!!.subSequence(0, 1) else "")
    val enabled = ObservableValue(true)
    val selected = ObservableValue(false)
    val toggleHandler = ToggleOrClickHandler(this, 0)

    init {
        if (entity.kind == EntryKind.FOLDER) {
            icon.value = R.drawable.ic_folder
        } else {
            val entry = CategoryMap.find(entity.url)
            val iconName = entry?.iconName ?: CategoryMap.defaultIcon(entity.url)
            // An empty icon name leaves the icon as an empty string.
            if (iconName.length > 0) {
                icon.value = iconName
            } else {
                icon.value = ""
            }
        }
    }

    val longClick = BindingState2(1, ToggleOrClickHandler(this, 1))
    /**
     * A row's tap: a link, or any row while rows are being chosen, goes to ActionRunner kind 1 (flips
     * the row's check, else opens the link); a folder otherwise opens in the list.
     */
    val click = BindingState(1) { _: Boolean ->
        if (entity.kind == EntryKind.URL || host.selectMode.value == true) {
            ActionRunner(this, 1)()
        } else {
            host.openFolder(entity)
        }
    }
}
