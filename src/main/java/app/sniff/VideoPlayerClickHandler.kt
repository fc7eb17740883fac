/*
 * Turns a click on the native video player into one of several actions, chosen by the type given
 * at construction: portrait or landscape orientation on the hosting WebViewActivity, a feedback
 * report dialog, a subtitle popup, finishing the activity with a result, or a storage permission
 * request. The handler is a (View) -> Unit, so it can serve as a click listener. Most branches
 * cast the view's context to FragmentActivity, so the view must be hosted in one.
 */
package app.sniff

import android.content.pm.ActivityInfo
import com.tools.web.hi.browser.R
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.core.TaggedWrapper
import app.data.DatabaseQuery
import app.model.MenuItem2
import app.model.TextItem
import app.report.menu.ReportFragment
import app.translate.InitTask
import app.util2.AppUtils
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

/**
 * Type 0 selects portrait and any value outside 1..4 falls to landscape, so for example 5 or -1
 * both set landscape.
 */
class VideoPlayerClickHandler(private val view: NativeVideoPlayerView, private val type: Int) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        when (type) {
            0 -> {
                val callback = view.callback
                // A null callback makes the click a no-op; otherwise the callback must be a
                // TaggedWrapper targeting a WebViewActivity, or the casts throw.
                if (callback != null) {
                    ((callback as TaggedWrapper).target as WebViewActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            1 -> {
                EventReporter.trackEvent("HB_movie_detail_feedback", null)
                // The three reasons become the dialog's menu entries in this order, each wrapped
                // in a TextItem.
                val notPlaying = (view.context as FragmentActivity).getString(2131951954)
                val poorQuality = (view.context as FragmentActivity).getString(2131951955)
                val wrongContent = (view.context as FragmentActivity).getString(2131951956)
                val list =
                    arrayListOf<MenuItem2>(TextItem(notPlaying), TextItem(poorQuality), TextItem(wrongContent))
                val reportTitle = (view.context as FragmentActivity).getString(2131951963)
                val onClick = DatabaseQuery(23)
                val dialog = ReportFragment()
                dialog.title = reportTitle
                dialog.items = list
                dialog.callbacks = onClick
                val activity = view.context as FragmentActivity?
                val fragmentManager = activity!!.supportFragmentManager
                // Title, items and callbacks are all set before the dialog is shown through the
                // activity's support fragment manager.
                dialog.showSafely(fragmentManager)
            }
            2 -> {
                val scoreList = view.videoData?.subtitle
                // A null videoData or subtitle list ignores the click; the popup anchors on the
                // clicked view and marks view.subtitleIndex as the current choice.
                if (scoreList != null) {
                    val subtitleTitle =
                        AppUtils.getContext().getString(R.string.key_movie_detail_subtitle)
                    val itemSelect = ItemSelectLambda(view, 0)
                    view.showPopup(clickedView, subtitleTitle, scoreList, view.subtitleIndex, itemSelect)
                }
            }
            3 -> {
                val activity = view.context as FragmentActivity
                // The result code must be set before finish() so that it reaches the calling
                // activity.
                activity.setResult(115)
                activity.finish()
            }
            4 -> {
                val activity = view.context as FragmentActivity
                val listener = MultiActionListener(1, view, activity)
                val initTask = InitTask(26)
                AppHelper.requestStoragePermission(activity, listener, initTask)
            }
            else -> {
                val callback = view.callback
                if (callback != null) {
                    ((callback as TaggedWrapper).target as WebViewActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }
}
