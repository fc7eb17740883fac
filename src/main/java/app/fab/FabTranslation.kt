package app.fab

import android.view.View

/** Moves a floating button along its cradle: [progress] 0 rests it, 1 lifts it fully. */
class FabTranslation(@JvmField val view: View) {
    var progress = 0f
        private set

    fun updateProgress(value: Float) {
        progress = value
        view.invalidate()
    }
}
