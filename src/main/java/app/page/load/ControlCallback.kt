/*
 * Receives the result of a WebPlayerController command for a WebVideoViewHolder.
 * WebVideoViewHolder uses kind 4 as its mediaVisible observer and kinds 0, 1, 2, 3 and 5 for pause
 * and start commands. Kind 5 has no branch of its own and goes to the else branch.
 */
package app.page.load

import android.view.View
import app.ui.binding.WebVideoBinding

/**
 * Callback handed to [WebPlayerController] commands. Kind 4 shows or hides
 * the placeholder mask; the other kinds only take the command's result.
 */
class ControlCallback(
    private val kind: Int,
    private val holder: WebVideoViewHolder,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as String
                holder.tag
            }
            1 -> {
                value as String
                holder.tag
            }
            2 -> {
                value as String
                holder.tag
            }
            3 -> {
                value as String
                holder.tag
            }
            4 -> {
                val show = value as Boolean?
                val placeholder = (holder.binding as WebVideoBinding).placeholder
                // A null value counts as false, so the placeholder is hidden.
                placeholder.visibility = if (show == true) View.VISIBLE else View.GONE
            }
            else -> {
                value as String
                holder.tag
            }
        }
    }
}
