package app.ui.binding

/** The all-videos screen's binding (MediaFileAllActivity), under the name its sort menu's handler casts to. */
typealias MediaFileAllBinding = ListScreenBinding
