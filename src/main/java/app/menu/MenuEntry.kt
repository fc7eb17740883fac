package app.menu

/** One menu shown by a [CascadingPopup]. */
class MenuEntry(@JvmField val menu: MenuModel)
