/*
 * Packs four tile actions of an EntryViewModel into one function object, with kind choosing the
 * action. Kind 0 updates the checked state, 1 handles a tap, 2 handles a long press, and any other
 * value opens a delete confirmation. invoke casts its argument to the type the chosen action
 * needs, a Boolean or a View, so the caller must pass the matching type. Taps open the weather or
 * web store screen, or a web page for the tile's URL. Long presses toggle the editing state, and a
 * confirmed delete hands the tile back to its parent page.
 */
package app.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.background.EventReporter
import app.browser.ads.NavigationManager
import app.dialogs.ConfirmDialogFragment
import app.subtitle.SubtitleHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.tools.web.hi.browser.ui.webstore.WebStoreActivity

class ClickAction(private val owner: EntryViewModel, private val kind: Int) : (Any) -> Any {

    /**
     * Returns Unit for kind 0, taps and deletes, and true for a long press.
     */
    override fun invoke(arg: Any): Any {
        fun onClick(v: View) {
                if (owner.checked.d()!!) {
                    // Disable click when editing (checked state) for all types
                    return
                }

                val context = v.context
                val entity = owner.entity
                val type = entity.type
                when (type) {
                    "TYPE_WEATHER" -> {
                        val intent = Intent(context, WeatherActivity::class.java)
                        // The weather and web store screens receive the same extra key with the
                        // value true.
                        intent.putExtra("ikladijoiajawsdaaebkuc", true)
                        context.startActivity(intent)
                    }
                    "TYPE_NEW" -> {
                        val intent = Intent(context, WebStoreActivity::class.java)
                        intent.putExtra("ikladijoiajawsdaaebkuc", true)
                        context.startActivity(intent)
                    }
                    else -> {
                        if (entity.type == "TYPE_DEFAULT") {
                            val url = entity.url
                            if (!TextUtils.isEmpty(url)) {
                                // indexOf compares by equality and returns -1 when the entity is
                                // not in navigationItems; that -1 is then reported as the event
                                // argument.
                                val position =
                                    NavigationManager.navigationItems
                                        .indexOf(entity)
                                EventReporter.trackEventWithArg(
                                    "HB_Home_page_shortcut",
                                    position.toString()
                                )
                                // The cast requires the view to sit in a FragmentActivity; any
                                // other context type throws ClassCastException.
                                SubtitleHelper.openWebViewActivity(context as FragmentActivity, url, autoClick = true)
                            }
                        } else {
                            // Types other than weather, web store and default open their URL
                            // without reporting an event; an empty or null URL does nothing.
                            val url = entity.url
                            if (!TextUtils.isEmpty(url)) {
                                SubtitleHelper.openWebViewActivity(context as FragmentActivity, url, autoClick = true)
                            }
                        }
                    }
                }
            }

        fun onLongClick(): Boolean {
                // Non-removable tiles ignore the press but still return true, so the long press is
                // consumed either way.
                if (owner.entity.isRemovable) {
                    if (owner.checked.d()!!) {
                        owner.checked.k(false)
                    } else {
                        owner.checked.k(true)
                    }
                }
                return true
            }

        fun onDeleteClick(v: View) {
                // 弹出确认删除的弹窗
                val context = v.context
                // Views outside a FragmentActivity get no dialog, so nothing is deleted.
                if (context is FragmentActivity) {
                    val activity = context
                    val dialog =
                        ConfirmDialogFragment()
                    val title = activity.getString(
                        R.string.settings_delete_title
                    )
                    val desc = activity.getString(
                        R.string.shortcut_delete_desc,
                        owner.entity.name
                    )
                    dialog.setTitleAndDescription(title, desc)
                    val cancel = activity.getString(
                        R.string.cancel
                    )
                    val ok = activity.getString(
                        R.string.ok
                    )
                    dialog.setButtonTexts(cancel, ok)
                    // Deletion happens only when the user confirms, and the parent page removes
                    // this tile's view model.
                    dialog.onConfirmCallback = {
                        owner.parent.deleteNavigationEntry(owner)
                    }
                    dialog.showSafely(activity.getSupportFragmentManager())
                }
            }

        when (kind) {
            // The Boolean cast throws if kind 0 is invoked with an argument that is not a Boolean.
            0 -> return EntryViewModel.updateChecked(owner, arg as Boolean)
            1 -> return onClick(arg as View)
            2 -> return onLongClick()
            else -> return onDeleteClick(arg as View)
        }
    }
}
