/*
 * Handles a click or callback chosen by action: 0 and 1 toggle a MenuItem2 in the selection set of
 * a MenuItemAdapter or SelectableItemAdapter, and any other value reacts to an AppUpdateInfo. The
 * untyped params are cast per branch, so the values given at construction must fit action or a
 * ClassCastException follows. The adapters build one per bind from holder, adapter, item and
 * position.
 */
package app.report.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.model.MenuItem2
import app.update.AdStateReporter
import app.update.CoroutineAction
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemClickAction(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val intParam: Int,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                // The icon was marked from selectedItems at bind time, so it shows whether the
                // item is in the set right now.
                val selected = (param1 as MenuItemHolder).icon.isSelected
                val adapter = param2 as MenuItemAdapter
                val item = param3 as MenuItem2
                if (selected) {
                    adapter.selectedItems.remove(item)
                } else {
                    adapter.selectedItems.add(item)
                }
                // Rebinding resets the icon from the updated set, e.g. unchecked row 3 clicked:
                // item added, row 3 redrawn checked.
                adapter.notifyItemChanged(intParam)
                return Unit
            }
            1 -> {
                val selected = (param1 as SelectableItemHolder).icon.isSelected
                val adapter = param2 as SelectableItemAdapter
                val item = param3 as MenuItem2
                if (selected) {
                    adapter.selectedItems.remove(item)
                } else {
                    adapter.selectedItems.add(item)
                }
                adapter.notifyItemChanged(intParam)
                return Unit
            }
            else -> {
                val appUpdateInfo = arg as AppUpdateInfo
                val holderRef = param1 as Ref.BooleanRef
                // Sets the BooleanRef shared with whoever built this action, marking that the info
                // arrived.
                holderRef.element = true
                AdStateReporter.isReporting = false
                val updateAvailability = appUpdateInfo.updateAvailability()
                val managerRef = param3 as AppUpdateManager?
                val activity = param2 as FragmentActivity?

                if (updateAvailability == 2) {
                    // Needs a non-null activity; the work runs on the main dispatcher inside the
                    // activity's lifecycle scope.
                    activity!!.lifecycleScope.launch(
                        Dispatchers.Main,
                        block = CoroutineAction(managerRef, appUpdateInfo, activity, intParam)
                    )
                } else if (updateAvailability == 3) {
                    // An immediate update (type 1) already under way is resumed. The library
                    // starts the flow only when that type is allowed, and at most once for the same
                    // info. 7294 is the request code the activity's result callback receives.
                    val options = AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(false).build()
                    // A null activity or manager starts no flow.
                    if (activity != null) {
                        managerRef?.startUpdateFlowForResult(appUpdateInfo, activity, options, 7294)
                    }
                }
                return Unit
            }
        }
    }
}
