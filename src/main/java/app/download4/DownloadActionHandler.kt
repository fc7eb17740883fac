/*
 * Acts as one function object whose behaviour depends on the kind given at construction. Kind 0
 * hands off to the activity's back-press handling. Kind 1 shows a confirmation dialog for a
 * StreamInfo. Any other kind records a pasted query. Each branch casts the argument directly, so
 * the argument type must match the kind or a ClassCastException is thrown.
 */
package app.download4

import app.background.EventReporter
import app.dialogs.ConfirmDialogFragment
import app.data.StreamInfo
import app.translate.DeferredAction as LinkActionListener
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadActivity

class DownloadActionHandler(private val activity: DownloadActivity,
                            private val kind: Int
)
    : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val u = activity
        when(kind) {
            0 -> {
                p1 as Boolean
                return DownloadActivity.handleBackPress(u)
            }
            1 -> {
                val h = p1 as StreamInfo
                val v = u
                val pop = ConfirmDialogFragment()
                pop.setTitleAndDescription(
                    v.getString(R.string.download_safe_title),
                    v.getString(R.string.download_safe_content)
                )
                pop.setButtonTexts(v.getString(R.string.download_safe_up), v.getString(R.string.download_safe_ok))
                // The confirm callback is built from the activity and this StreamInfo, so
                // confirming acts on the same stream the dialog was opened for.
                val onConfirm = LinkActionListener(6, v, h, v)
                pop.onConfirmCallback = onConfirm
                val supportFragmentManager = v.supportFragmentManager
                pop.showSafely(supportFragmentManager)
                return Unit
            }
            else -> {
                val query = p1 as String

                val v = u
                // A query is stored only when it differs from the pending one and nothing is
                // pending yet. For example, with nothing pending, "x" is stored and reported; a
                // later "y" then leaves "x" in place.
                if (v.pendingQuery != query) {
                    if (v.pendingQuery == "") {
                        v.pendingQuery = query
                        EventReporter.trackEvent("HB_Download_page_paste_link", null)
                    }
                }
            }
        }
        return Unit
    }
}
