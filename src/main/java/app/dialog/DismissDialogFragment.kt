package app.dialog

import androidx.fragment.app.DialogFragment

/** A dialog whose close button runs [dismissAction] first (see DialogDismissClickListener). */
open class DismissDialogFragment : DialogFragment() {
    var dismissAction: (() -> Unit)? = null
}
