package app.page.load

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.data.CallbackDispatcher
import app.ui.binding.AdLoadResult
import app.util.setOnClick

/**
 * The menu of a short video: "not interested" and "report" tell [callback] the option's view id
 * and close; "other" opens a text box whose text is sent (ViewClickListener).
 */
class LinkEditDialog : BaseDialogFragment<AdLoadResult, DefaultViewModel>() {

    /** Told the id of the option picked. */
    var callback: ((Any?) -> Unit)? = null

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdLoadResult =
        AdLoadResult.inflate(inflater, container)

    override fun bindViews() {
        val views = binding
        views.option1.setOnClick { CallbackDispatcher(23, this, it).invoke(it) }
        views.option2.setOnClick { CallbackDispatcher(23, this, it).invoke(it) }
        views.option3.setOnClick(ViewClickListener(this, 1))
        views.btnCancel.setOnClick(ViewClickListener(this, 0))
        views.btnSubmit.setOnClick(ViewClickListener(this, 2))
    }

    fun show(manager: FragmentManager) = showSafely(manager)

    /** Closes the menu after an option was picked. */
    fun close() = dismissAllowingStateLoss()

    fun dismissDialog() = dismissAllowingStateLoss()
}
