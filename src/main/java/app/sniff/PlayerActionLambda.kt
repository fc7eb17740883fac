/*
 * One-argument callback whose arity picks one of five actions. Fields f0 to f3 hold captured
 * values whose types depend on the branch. Arity 0 opens the clarity list and routes the pick
 * through ClaritySelectLambda. Arity 1 finishes a scan result, optionally with an interstitial ad.
 * Arity 3 renames a media file in MediaFileAllActivity. Arity 2 and any other arity pass a typed
 * name to MediaItemViewModel or PdfListViewModel, each with its own field order.
 */
package app.sniff

import com.tools.web.hi.browser.R
import androidx.fragment.app.FragmentActivity
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.browser.task.PdfListViewModel
import app.context.AppContext
import app.data.MediaItem
import app.data.ScanBackAction
import app.data.StreamInfo
import app.dialogs.LoadingDialog2
import app.media3.MediaItemViewModel
import app.media3.RenameFileJob
import app.model.MenuItem2
import kotlin.jvm.internal.Ref.BooleanRef as BooleanHolder
import holders.ValueHolder
import app.report.menu.OptionListFragment
import androidx.activity.result.ActivityResult as ScanResult
import app.ui.binding.InitFlags
import app.ui.binding.MainContentBinding
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView
import Lb.G_2

class PlayerActionLambda(
    val f0: Any?, val f1: Any?, val f2: Any?, val f3: Any?, val arity: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                EventReporter.trackEvent("HB_movie_detail_clarity", null)
                val items = f0 as ArrayList<MenuItem2>
                val playerView = f1 as NativeVideoPlayerView
                val activity = playerView.context as FragmentActivity
                val title = AppContext.get().getString(R.string.vp_resolutions)
                val binding = f2 as MainContentBinding
                val flags = f3 as InitFlags
                val onClaritySelected = ClaritySelectLambda(playerView, binding, flags, 1)
                val dialog: BaseDialogFragment<*, *> =
                    OptionListFragment(title, items, playerView.clarityIndex) { item, index -> onClaritySelected(item, index) }
                dialog.showSafely(activity.supportFragmentManager)
                Unit
            }
            1 -> {
                val insertAd = p1 as Boolean
                val activity = f0 as AiCenterActivity
                // A destroyed or finishing activity gets neither the ad nor the result handling.
                if (activity.isDestroyedOrFinishing) return Unit
                val first = f1 as BooleanHolder
                val second = f3 as BooleanHolder
                val scanResult = f2 as ScanResult
                // ScanBackAction receives the same four values, in the same order, as the direct
                // handleScanResult call used when no ad is wanted.
                if (insertAd) AdManager.showInterstitialAd(
                    activity, "HB_PDF_scanner_back_insert", ScanBackAction(first, scanResult, activity, second),
                ) else AiCenterActivity.handleScanResult(first, scanResult, activity, second)
                Unit
            }
            2 -> {
                val result = f3 as ValueHolder
                val input = p1 as String
                val name = f1 as String
                val streamInfo = f2 as StreamInfo
                MediaItemViewModel.handleAction(f0 as MediaItemViewModel, name, streamInfo, result, input)
            }
            3 -> {
                val input = p1 as String
                val extension = f0 as String
                // Example: input "clip" with extension "mp4" gives "clip.mp4". With an empty
                // extension, the name stays "clip".
                val newName = if (extension.isNotEmpty()) "$input.$extension" else input
                // If the new name equals the value held in f1, nothing happens and no dialog is
                // shown.
                if (newName == (f1 as ValueHolder).value) return Unit
                val item = f3 as MediaItem
                val activity = f2 as MediaFileAllActivity
                if (!AppHelper.hasStorageAccess()) {
                    val renamedFiles = ArrayList<Any?>()
                    // The pending state is reset and set before the job starts, and the job is
                    // given the activity.
                    activity.pendingItems.clear()
                    activity.pendingFilePath = newName
                    val dialog = activity.progressDialog
                    // A new loading dialog is made only when none is showing, so repeated renames
                    // do not stack dialogs.
                    if (dialog == null || !dialog.isShowing) {
                        val loadingDialog = LoadingDialog2(activity, 0)
                        loadingDialog.show()
                        activity.progressDialog = loadingDialog
                    }
                    // RenameFileJob gets a fresh empty list, the item and the activity.
                    G_2.x(ToastHelper.appScope, null, null, RenameFileJob(renamedFiles, item, activity, null), 3)
                } else {
                    // With storage access, the activity renames the item at once, with no dialog.
                    activity.processFile(item, newName, true)
                }
                Unit
            }
            else -> {
                val input = p1 as String
                val name = f1 as String
                val viewModel = f2 as PdfListViewModel
                // f0 goes first as a String and the typed input goes last, unlike the argument
                // order of the arity 2 call.
                PdfListViewModel.handleNameInput(f0 as String, name, viewModel, f3 as MediaItem, input)
            }
        }
    }
}
