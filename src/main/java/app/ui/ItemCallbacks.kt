package app.ui

/** A web store row's clicks: the row opens its site, its button adds or removes the shortcut. */
class ItemCallbacks(state: ItemState) {
    val onClick: () -> Unit = CategoryAction(state, 0)
    val onShortcutClick: () -> Unit = CategoryAction(state, 1)
}
