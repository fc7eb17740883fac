/*
 * Gives androidx core's support menu item interface a name in this package.
 */
package app.menucompat

typealias SupportMenuItem = androidx.core.internal.view.SupportMenuItem
