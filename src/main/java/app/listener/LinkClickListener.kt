package app.listener

import android.content.Context
import android.view.View
import app.rating.PolicyViewModel

/** Opens one of the policy pages on a click: [page] 1 the privacy policy, any other the terms of service. */
class LinkClickListener(private val context: Context, private val page: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (page == 1) {
            PolicyViewModel.openPrivacy(context, view)
        } else {
            PolicyViewModel.openTerms(context, view)
        }
    }
}
