package app.browser.ads

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

/** Keeps the dialog open on the back key and shakes its content instead. */
class ShakeOnBackKeyListener(private val view: View, private val dialog: DialogInterface) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 24f, -24f, 12f, -12f, 0f).setDuration(300L).start()
        }
        return true
    }
}
