/*
 * Dialog fragment that inflates ButtonPanelBindingBase and gets a FocusCountViewModel scoped to
 * itself. It observes the model's count through DispatchLambda with branch 11.
 * ActivityTimer.dialogShowing is true while its view exists and is cleared in onDestroyView before
 * onDestroyAction runs.
 */
package app.focus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.ui.binding.ButtonPanelBindingBase
import app.bookmark.DispatchLambda
import app.timer.ActivityTimer
import app.translate.LambdaObserver

class FocusFragment : BaseDialogFragment<ButtonPanelBindingBase, FocusCountViewModel>() {

    var pendingAction: FocusActivityAction? = null
    /**
     * Runs after the view is destroyed and the shared dialog flag is cleared; if it is null,
     * nothing runs.
     */
    var onDestroyAction: FocusActivityAction? = null

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[FocusCountViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return ButtonPanelBindingBase.inflate(inflater, container, false)
    }

    override fun initObservers() {}

    override fun bindViews() {
        EventReporter.trackEvent("HB_QR_Demo_Show_Pop", null)
        ActivityTimer.dialogShowing = true

        val countState = (this.getViewModel() as FocusCountViewModel).countState
        val onCount = DispatchLambda(this, 11)
        val observer = LambdaObserver(onCount)
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        countState.observe(this, observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ActivityTimer.dialogShowing = false
        this.onDestroyAction?.invoke()
    }
}
