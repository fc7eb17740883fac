package insets

import android.view.View

/** The view an insets controller works on (the window's decor view). */
class InsetsHelper(@JvmField val view: View)
