package callbacks

import app.translate.WindowInsetsListener

/** A dialog fragment that reports its dismissal to the listener its host sets. */
interface FragmentCallbacks {
    fun setCallback(callback: WindowInsetsListener?)
}
