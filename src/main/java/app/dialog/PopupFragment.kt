package app.dialog

import androidx.fragment.app.DialogFragment

/** A dialog fragment made ahead of its showing; it shows the platform's plain dialog. */
class PopupFragment : DialogFragment()
