package insets

import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import control.InsetsController

/** Insets control through the platform WindowInsetsController (API 30 and up). */
class ApiR30InsetsController(
    @JvmField val controller: WindowInsetsController?,
    @JvmField val helper: InsetsHelper,
) : InsetsController() {
    @JvmField var window: Window? = null

    override fun setLightStatusBars(light: Boolean) {
        val decor = window?.decorView
        if (light) {
            // the flag too, as some platform versions read it instead of the appearance
            if (decor != null) decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        } else {
            if (decor != null) decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            controller?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        }
    }
}
