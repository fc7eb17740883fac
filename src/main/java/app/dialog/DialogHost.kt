package app.dialog

import app.translate.WindowInsetsListener

/** A dialog that tells a listener when it is dismissed. */
interface DialogHost {
    fun setDismissListener(listener: WindowInsetsListener)
}
