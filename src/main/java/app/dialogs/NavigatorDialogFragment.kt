package app.dialogs

import androidx.fragment.app.DialogFragment

/** A dialog whose buttons close it and then lead on through [navigator] (see DialogActionListener). */
open class NavigatorDialogFragment : DialogFragment() {
    var navigator: (() -> Unit)? = null
}
