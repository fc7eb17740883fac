/*
 * Holds observable UI state for the camera translate screen. Title and subtitle start as the
 * display names of the source and target languages as read at construction, and actions is built
 * with this model.
 */
package app.camera

import android.graphics.drawable.Drawable
import app.base.BaseViewModel
import app.locale.TranslateManager
import app.widget.ObservableValue

class CameraTransViewModel : BaseViewModel() {

    val title = ObservableValue(
        TranslateManager.getLangDisplayName(
            TranslateManager.sourceLang
        )
    )
    val subtitle = ObservableValue(
        TranslateManager.getLangDisplayName(
            TranslateManager.targetLang
        )
    )
    var leftIcon: Drawable? = null
    var rightIcon: Drawable? = null
    val input = ObservableValue("")
    val hint = ObservableValue("")

    val actions: CameraLiveStates = CameraLiveStates(this)
}
