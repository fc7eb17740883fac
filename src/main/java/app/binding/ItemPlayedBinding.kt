package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView

/** The views of one row of the player's playlist sheet. */
class ItemPlayedBinding(
    private val root: FrameLayout,
    @JvmField val divider: View,
    @JvmField val icon: ShapeableImageView,
    @JvmField val lotPlaying: LottieAnimationView,
    @JvmField val durationView: TextView,
    @JvmField val titleView: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
