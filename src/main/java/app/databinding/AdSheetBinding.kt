package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** The views of an ad sheet: its content container and the frame the native ad goes in. */
class AdSheetBinding(
    private val root: View,
    @JvmField val container: View,
    @JvmField val flAd: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = root
}
