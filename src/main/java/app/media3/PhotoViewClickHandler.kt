/*
 * A single callable whose kind, fixed at construction, picks the action. Kind 0 shows an
 * interstitial and finishes, 1 goes back, 2 opens a rename/properties popup, 3 shares the current
 * file, and any other kind opens the delete dialog. p1 is cast to the type that kind expects, so a
 * mismatched argument throws ClassCastException.
 */
package app.media3

import android.view.View
import app.ads2.AdManager
import app.core.MenuItemCallback
import app.ui.binding.ViewerBaseBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import kotlin.jvm.internal.Ref
import app.popup.NaviPopupWindow
import app.popup.SortOption

class PhotoViewClickHandler(
    private val activity: BrowsePhotoActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Boolean
                // The ad and finish are skipped when the activity is already destroyed or
                // finishing.
                if (!activity.isDestroyedOrFinishing()) {
                    AdManager.showInterstitialAd(activity, "HB_Player_Back_Insert")
                    activity.finish()
                }
            }
            1 -> {
                p1 as View
                activity.onBackPressed()
            }
            2 -> {
                p1 as View
                val type = arrayListOf(
                    SortOption(2131232270,
                        null, activity.getString(R.string.rename_file_message)),
                    SortOption(R.drawable.ic_baseline_info_24,
                        null, activity.getString(R.string.properties_file_message))
                )
                // the menu callback reads the popup back through this holder
                val popupRef = Ref.ObjectRef<NaviPopupWindow>()
                val c = NaviPopupWindow(activity,
                    type,
                    MenuItemCallback(19, activity, popupRef),
                    false)
                // The holder is filled before show, so it is set by the time any menu item can be
                // picked.
                popupRef.element = c
                c.show(p1)
            }
            3 -> {
                p1 as View
                val current = activity.adapter.items.getOrNull((activity.binding!! as ViewerBaseBinding).viewPager.currentItem)
                // When the current page has no file, an empty path is passed to shareFiles.
                DocumentScanner.shareFiles(activity, listOf(current?.absolutePath ?: ""))
            }
            else -> {
                p1 as View
                activity.showDeleteDialog()
            }
        }

    }
}
