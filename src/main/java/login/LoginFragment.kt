/*
 * Shows the login dialog with a view model scoped to this fragment, and in bindViews routes the
 * login callback and progressState changes to SwitchLambda handlers with ids 20 and 19.
 */
package login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.translate.ActionRunner
import app.translate.LambdaObserver
import app.translate.SwitchLambda
import app.ui.binding.DialogLoginBinding

class LoginFragment : BaseDialogFragment<DialogLoginBinding, LoginViewModel>() {

    override fun createViewModel() = ViewModelProvider(this)[LoginViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogLoginBinding.inflate(inflater)

    override fun initObservers() {

    }

    override fun bindViews() {
        getViewModel().callbacks.loginAction = SwitchLambda(this, 20)
        getViewModel().progressState.observe(this, LambdaObserver(SwitchLambda(this, 19)))
    }


}
