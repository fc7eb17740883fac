package insets

/** The window insets a view receives. */
typealias WindowInsetsState = androidx.core.view.WindowInsetsCompat
