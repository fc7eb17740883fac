/*
 * Gives appcompat's menu item wrapper a name within this package.
 */
package app.menu

typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS
