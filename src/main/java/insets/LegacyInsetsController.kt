/*
 * Turns the light-status-bar look on or off by changing a single system UI flag on the window's
 * decor view, which makes the bar draw dark icons for a light background.
 */
package insets

import android.view.View
import android.view.Window
import control.InsetsController

/** Insets control through the decor view's system UI flags (before API 30). */
class LegacyInsetsController(@JvmField val window: Window, @JvmField val helper: InsetsHelper) : InsetsController() {
    override fun setLightStatusBars(light: Boolean) {
        val decor = window.decorView
        // OR sets only that bit and AND with its inverse clears it, so every other flag the decor
        // view holds keeps its value.
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
