package app.menu

/** A menu as appcompat builds it. */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
