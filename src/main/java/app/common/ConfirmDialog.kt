package app.common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog with a title, a message and two buttons. The positive button runs [onConfirm], the
 * negative one [onCancel]; either closes the dialog.
 */
class ConfirmDialog : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var positive: String? = null
    private var negative: String? = null

    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null

    /** The positive button's action, under the name some callers use. */
    var clickListener: (() -> Any?)?
        get() = onConfirm
        set(value) {
            onConfirm = value
        }

    fun setTexts(title: String?, message: String?) {
        this.title = title
        this.message = message
    }

    fun setContent(title: String?, message: String?) = setTexts(title, message)

    /** The words of the two buttons: the cancel word first, as every caller passes them. */
    fun setButtons(negative: String?, positive: String?) {
        this.positive = positive
        this.negative = negative
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(negative) { _, _ -> onCancel?.invoke() }
            .create()

    fun show(manager: FragmentManager) {
        show(manager, "ConfirmDialog")
    }
}
