/*
 * Routes a dialog button click by kind: kind 0 finishes the DownloadFile's activity, kind 1
 * replaces the target's dialog content view, and any other kind forwards the target, dialog and
 * button to NativeAdPresenter.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import app.ai.DownloadFile
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogClickListener(
  private val target: Any,
  private val kind: Int,
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (kind) {
      // The target must have the type that its kind expects, or the cast throws
      // ClassCastException.
      KIND_DOWNLOAD_FILE -> (target as DownloadFile).activity.finish()

      KIND_LOGIN_DELETE_CONFIRM -> (target as com.facebook.login.h_2).run {
        val view: View = h(false)
        val fragmentDialog: Dialog? = this.dialog
        fragmentDialog?.setContentView(view)
        D?.let { o(it) }
      }

      else -> NativeAdPresenter.a(target as NativeAdPresenter, dialog, which)
    }
  }

  companion object {
    const val KIND_DOWNLOAD_FILE: Int = 0
    const val KIND_LOGIN_DELETE_CONFIRM: Int = 1
  }
}
