/*
 * Handles three roles in one listener type, picked by kind. Kind 0 passes a Boolean to
 * MediaItemViewModel.applyChecked, kind 1 handles an item tap, and any other kind calls
 * onMoreClicked with the view and the entity. For kind 1, the tap goes to onItemClick when
 * parent.status.d() is 1. Otherwise it opens the entity's fallbackText as a file path when
 * retryLimit is 4, and does nothing in other cases.
 */
package app.media3

import android.view.View
import app.base.BaseActivity
import app.browser.ads.AppHelper

class ViewClickListener : (Any?) -> Any? {
    private val viewModel: MediaItemViewModel

    private val kind: Int

    constructor(viewModel: MediaItemViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    override fun invoke(arg1: Any?): Any? {
        if (kind == 0) {
            return MediaItemViewModel.applyChecked(this.viewModel, arg1 as Boolean)
        }

        if (kind != 1) {
            this.viewModel.onMoreClicked(
                arg1 as View,
                this.viewModel.entity
            )
        } else {
            val v: View = arg1 as View
            if ((this.viewModel.parent.status.d() as Number).toInt() == 1) {
                this.viewModel.onItemClick(v)
            } else if (this.viewModel.entity.retryLimit == 4) {
                // Without a host activity the open is skipped silently.
                val hostActivity: BaseActivity<*, *>? = viewModel.parent.hostActivity
                if (hostActivity != null) {
                    AppHelper.openFilePath(
                        hostActivity,
                        this.viewModel.entity.fallbackText,
                        null
                    )
                }
            }
        }

        // Kinds other than 0 return Unit, while kind 0 returns whatever applyChecked returns.
        return Unit
    }
}
