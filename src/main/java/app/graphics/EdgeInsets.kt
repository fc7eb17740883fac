/*
 * Gives AndroidX's Insets type a local name in this package.
 */
package app.graphics

/**
 * An alias, not a new type, so values pass freely to and from Insets.
 */
typealias EdgeInsets = androidx.core.graphics.Insets
