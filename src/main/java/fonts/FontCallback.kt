package fonts

import android.graphics.Typeface

/** Told when a font has loaded. */
interface FontCallback {
    fun onFontLoaded(typeface: Typeface?)
}
