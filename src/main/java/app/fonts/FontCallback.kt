package app.fonts

// Not in a top-level package "fonts": Robolectric reads the system fonts from "fonts/" on the class path.

import android.graphics.Typeface

/** Told when a font has loaded. */
interface FontCallback {
    fun onFontLoaded(typeface: Typeface?)
}
