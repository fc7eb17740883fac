/*
 * Looks up the views of the short video menu dialog once, when the binding is made, and keeps them
 * as fields that Java can read directly. Each lookup ends in !!, so a layout lacking any of these
 * ids fails with a NullPointerException during inflate.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.web.hi.browser.R

/** The views of the short video menu (layout dialog_short_video_menu). */
class AdLoadResult private constructor(private val rootView: View) : ViewBinding {
    @JvmField val option1: View = rootView.findViewById<View>(R.id.option_not_interested)!!
    @JvmField val option2: View = rootView.findViewById<View>(R.id.v7f0a065e)!!
    @JvmField val option3: View = rootView.findViewById<View>(R.id.option_other)!!
    @JvmField val tvTitle: TextView = rootView.findViewById<TextView>(R.id.tv_title)!!
    @JvmField val tvSubtitle: TextView = rootView.findViewById<TextView>(R.id.tv_subtitle)!!
    @JvmField val edtContent: EditText = rootView.findViewById<EditText>(R.id.edt_content)!!
    @JvmField val btnCancel: View = rootView.findViewById<View>(R.id.btn_cancel)!!
    @JvmField val btnSubmit: View = rootView.findViewById<View>(R.id.btn_submit)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Never attaches the root. parent only supplies layout params, so the caller adds the
         * returned root where it belongs.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AdLoadResult =
            AdLoadResult(inflater.inflate(R.layout.dialog_short_video_menu, parent, false))
    }
}
