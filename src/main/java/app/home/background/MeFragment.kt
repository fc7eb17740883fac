/*
 * A dialog sheet inflated from SheetBinding, with a FeedbackViewModel scoped to this fragment. Its
 * only observation routes each badgeCount change into DispatchLambda with this fragment and code
 * 21; initObservers adds nothing.
 */
package app.home.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.bookmark.DispatchLambda
import app.translate.LambdaObserver
import app.ui.binding.SheetBinding

class MeFragment : BaseDialogFragment<SheetBinding, FeedbackViewModel>() {

    override fun createViewModel(): FeedbackViewModel =
        ViewModelProvider(this)[FeedbackViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SheetBinding =
        SheetBinding.inflate(inflater)

    override fun bindViews() {
        viewModel.badgeCount.observe(this@MeFragment, LambdaObserver(DispatchLambda(this@MeFragment, 21)))
    }

    override fun initObservers() = Unit
}
