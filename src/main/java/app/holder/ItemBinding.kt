package app.holder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one row of a pick list (layout item): the check mark, the label and the divider. */
class ItemBinding(
    private val rootView: ConstraintLayout,
    val checkIcon: AppCompatImageView,
    val label: TextView,
    val vLine: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
