package insets

/** Handles the window insets a view receives. */
typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
