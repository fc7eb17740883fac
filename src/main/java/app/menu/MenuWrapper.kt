/*
 * Gives appcompat's menu wrapper a name within this package.
 */
package app.menu

typealias MenuWrapper = androidx.appcompat.view.menu.MenuWrapperICS
