package app.menu

/**
 * A menu shown as cascading popups, one for each open submenu (appcompat keeps its own private):
 * while [closingImmediately] is set, a closing popup goes without its exit animation.
 */
class CascadingPopup {
    @JvmField var closingImmediately = false
    @JvmField val showing = ArrayList<MenuEntry>()
}
