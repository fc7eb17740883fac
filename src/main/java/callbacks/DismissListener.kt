package callbacks

import androidx.fragment.app.DialogFragment

/** Told when a dialog of the app was dismissed. */
fun interface DismissListener {
    fun onDismissed(dialog: DialogFragment)
}
