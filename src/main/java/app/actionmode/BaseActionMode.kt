/*
 * Gives appcompat's ActionMode the name BaseActionMode, as an alias rather than a subclass.
 */
package app.actionmode

typealias BaseActionMode = androidx.appcompat.view.ActionMode
