/*
 * Packs many unrelated one-argument callbacks into one function type. The constructor fixes a
 * target and a kind, and invoke casts target and argument to the types that kind expects, then
 * runs that handler. A target or argument of the wrong type fails with ClassCastException. Most
 * branches return Unit, while a few return what their delegate returns. Kinds 0 and 1 close the
 * bookmark screens with results that BookmarkContract and BookmarkEditContract parse.
 */
package app.bookmark

import action.PostedAction
import android.app.Activity
import app.background.EventReporter as EventLogger
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import builder.MarkupBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditActivity
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.focus.FocusGuideActivity
import com.tools.web.hi.browser.ui.history.HistoryActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import app.browser.ads.MmkvStore
import app.browser.ads.SearchEngine
import database.DatabaseRef
import app.ui.binding.ActivityFocusGuideBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.HistoryBinding
import app.dialogs.InfoBottomSheetFragment
import app.dialogs.NoticeFragment
import app.dialogs.ProgressDialogFragment
import feature.Task
import feature.TaskObserver
import feature.TaskRegistry
import feature.Tasks
import app.feed.DetailViewModel
import app.feed.NewsFeedViewModel
import app.feed.PageListViewModel
import app.feed.SwitchPreferenceState
import app.focus.FocusFragment
import app.focus.ResultActivity
import app.focus.ResultDialogFragment
import history.HistoryPanel
import kotlin.jvm.internal.Ref.ObjectRef as NodeHolder
import kotlinx.coroutines.launch
import app.home.background.HomeFragment
import app.home.background.MeFragment
import app.home.background.MeViewModel
import kotlinx.serialization.json.JsonElement as MarkupNode
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.media3.ItemViewModel
import app.media3.MediaItemViewModel
import page.TabStrategy
import home.feed.HomeTabFragment
import home.feed.TabChangeListener
import weather.WeatherItem
import java.util.concurrent.Callable

// Shared one-argument callback; kind selects which handler runs on target.
class DispatchLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Sends the form title back as EXTRA_TEXT with RESULT_OK, then closes the
                // create-folder screen.
                val activity = target as BookmarkCreateFolderActivity
                val intent = Intent()
                intent.putExtra(Intent.EXTRA_TEXT, (activity.viewModel as BookmarkFormViewModel).title.get())
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return Unit
            }
            1 -> {
                val activity = target as BookmarkEditActivity
                // Loading happens in a coroutine tied to the activity's lifecycle. The lambda
                // returns right away, before the result is set.
                activity.lifecycleScope.launch {
                    val bookmark = (activity.viewModel as EntityViewModel).loadEntity()
                    val intent = Intent()
                    BookmarkEditContract.putBookmark(intent, bookmark)
                    if (bookmark != null) {
                        BookmarkEditContract.putBookmark(intent, bookmark)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        activity.finish()
                    }
                }
                return Unit
            }
            2 -> return BookmarkViewModel.onTextInput(target as BookmarkViewModel, p1 as String)
            3 -> {
                val builder = target as MarkupBuilder
                // Appends under the first scope; an empty scopes collection throws
                // NoSuchElementException.
                builder.append(p1 as MarkupNode, builder.scopes.first() as String)
                return Unit
            }
            4 -> {
                (target as NodeHolder<MarkupNode>).element = p1 as MarkupNode
                return Unit
            }
            5 -> {
                val dialog = target as NoticeFragment
                // The optional confirm callback runs first, with the dialog itself, and then the
                // dialog is dismissed.
                dialog.onConfirm?.invoke(dialog)
                dialog.dismiss()
                return Unit
            }
            6 -> {
                val sheet = target as InfoBottomSheetFragment
                if (sheet.listener != null) {
                    WebViewActivity.isActive
                }
                // Dismissing while allowing state loss avoids an exception if the host state was
                // already saved.
                sheet.dismissAllowingStateLoss()
                return Unit
            }
            7 -> {
                (target as ProgressDialogFragment).onClick?.invoke()
                return Unit
            }
            8 -> {
                val task = p1 as Task?
                if (task != null && Tasks.isReady(task)) {
                    TaskRegistry.register(task.id, (target as TaskObserver).owner)
                }
                return Unit
            }
            9 -> {
                val holder = target as ItemViewModel
                holder.parent.showEntryMenu(holder.entity, p1 as View)
                return Unit
            }
            10 -> {
                val holder = target as app.media3.EntityViewModel
                holder.parent.showEntryMenu(holder.entity, p1 as View)
                // Unlike kind 9, this branch returns true instead of Unit.
                return true
            }
            11 -> {
                val dialog = target as FocusFragment
                // An argument of 1 only dismisses. An argument of 2 logs the event, runs the
                // pending action and dismisses. Any other value, null included, does nothing.
                when (p1 as Int?) {
                    1 -> dialog.dismissAllowingStateLoss()
                    2 -> {
                        EventLogger.log("HB_QR_Demo_Show_Pop_Scan", null)
                        dialog.pendingAction?.invoke()
                        dialog.dismissAllowingStateLoss()
                    }
                }
                return Unit
            }
            12 -> {
                val activity = target as FocusGuideActivity
                val binding = activity.binding!! as ActivityFocusGuideBinding
                val displayedChild = binding.viewFlipper.displayedChild
                val childCount = binding.viewFlipper.childCount
                // Steps the flipper forward. With displayedChild 0 and childCount 2, next is 1, so
                // page 1 is shown. On page 1, next is 2, which is not below 2, so the guide ends.
                val next = displayedChild + 1
                if (next < childCount) {
                    EventLogger.log("HB_QR_How_Scan2", null)
                    binding.viewFlipper.setInAnimation(activity, 2130772026)
                    binding.viewFlipper.displayedChild = next
                    val lottie0 = binding.lottie0
                    // Errors from pausing the first animation are swallowed, so the page change
                    // still goes ahead.
                    try {
                        if (lottie0.isAnimating) {
                            lottie0.pauseAnimation()
                        }
                    } catch (e: Throwable) {
                    }
                    com.facebook.appevents.m_2.r(binding.lottie1)
                    binding.tvNext.setText(2131952015)
                } else {
                    EventLogger.log("HB_Qr_How_Scan2_ClickStart", null)
                    // When this boolean extra is true, the guide only finishes and does not start
                    // FocusActivity.
                    if (!activity.intent.getBooleanExtra("kikdavksduhwadssaehf", false)) {
                        activity.startActivity(Intent(activity, FocusActivity::class.java))
                    }
                    activity.finish()
                }
                return Unit
            }
            13 -> {
                (target as ResultActivity).onBackPressed()
                return Unit
            }
            14 -> {
                val dialog = target as ResultDialogFragment
                // 1 only dismisses. For 2 the dismiss callback is cleared first, and onConfirm
                // runs after the dismiss is requested.
                when (p1 as Int?) {
                    1 -> dialog.dismissAllowingStateLoss()
                    2 -> {
                        dialog.onDismissCallback = null
                        dialog.dismissAllowingStateLoss()
                        dialog.onConfirm?.invoke()
                    }
                }
                return Unit
            }
            15 -> {
                // Only an argument of 1 clears focus from the history search box.
                if ((p1 as Int?) == 1) {
                    ((target as HistoryActivity).binding as HistoryBinding).searchInput.clearFocus()
                }
                return Unit
            }
            16 -> return HistoryPanel.onTextInput(target as HistoryPanel, p1 as String)
            // Returning the "(this Collection)" placeholder for the collection itself stops
            // toString from recursing forever.
            17 -> return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            18 -> return (target as MatchGroupCollection)[p1 as Int]
            19 -> {
                if ((p1 as Int?) == 1) {
                    (target as HomeFragment).dismissAllowingStateLoss()
                }
                return Unit
            }
            20 -> {
                val engine = p1 as SearchEngine
                val viewModel = target as MeViewModel
                // zoomLevel takes the engine's desc and fontSize its icon, then the choice is
                // written to MmkvStore.
                viewModel.zoomLevel.value = engine.desc
                viewModel.fontSize.value = engine.icon
                MmkvStore.put(engine.key, "KEY_CURRENT_SEARCH_ENGINE")
                return Unit
            }
            21 -> {
                // Any value other than 0 dismisses, and that includes null.
                if ((p1 as Int?) != 0) {
                    (target as MeFragment).dismissAllowingStateLoss()
                }
                return Unit
            }
            22 -> {
                val list = p1 as List<*>?
                if (list != null && !list.isEmpty()) {
                    val fragment = target as HomeTabFragment
                    val binding = fragment.binding as DetailScreenBinding
                    // Old tab listeners are removed first, so repeated calls do not stack
                    // listeners.
                    binding.tabLayout.clearOnTabSelectedListeners()
                    binding.tabLayout.addOnTabSelectedListener(TabChangeListener(fragment))
                    // The start page is 1 only when there is more than one page and the fragment
                    // is not yet initialized. With 3 pages and initialized false it is 1; with 1
                    // page it is 0.
                    val startPage = if (list.size > 1 && !fragment.initialized) 1 else 0
                    TabLayoutMediator(binding.tabLayout, binding.viewPager, TabStrategy(list, 19)).attach()
                    // Selecting the start page is posted to the pager so it runs after the
                    // mediator has attached.
                    binding.viewPager.post(PostedAction(startPage, 8, fragment))
                }
                return Unit
            }
            23 -> {
                val viewModel = target as NewsFeedViewModel
                // Only when an activity is attached: each media item is checked unless its
                // retryLimit is 4 or 5. After that, history mode is switched on and itemCount is
                // set to 1.
                if (viewModel.activity != null) {
                    for (child in viewModel.items) {
                        if (child is MediaItemViewModel) {
                            if (child.entity.retryLimit != 4 && child.entity.retryLimit != 5) {
                                child.checked.set(true)
                            }
                        }
                    }
                    viewModel.isHistoryMode.set(true)
                    viewModel.itemCount.set(1)
                }
                return Unit
            }
            24 -> {
                val state = target as SwitchPreferenceState
                // The changed flag is set before the switch is turned off.
                state.changed().set(true)
                state.switchView().setChecked(false)
                return Unit
            }
            25 -> {
                val holder = target as DetailViewModel
                holder.parent.showMenu(holder.fileItem, p1 as View)
                return Unit
            }
            26 -> return PageListViewModel.refreshFirstItem(target as PageListViewModel, p1 as WeatherItem)
            // Runs the Callable and returns its result.
            27 -> return (target as Callable<*>).call()
            28 -> {
                (target as DatabaseRef).database = p1 as SupportSQLiteDatabase
                return Unit
            }
            else -> return (target as SupportSQLiteOpenHelper.Factory).create(p1 as SupportSQLiteOpenHelper.Configuration)
        }
    }
}
