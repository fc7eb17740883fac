/*
 * Runs one fixed action, chosen by kind, against payload when invoked with no arguments. The
 * payload is cast to the type its branch needs, so a payload of the wrong type throws
 * ClassCastException. Some branches return a value (an activity, a player controller, a page
 * listener, a dialog, a launcher, a coroutine scope or a hash code), while most return Unit. Only
 * the two constructor values are kept, so each call runs the whole branch again with nothing
 * carried over from earlier calls.
 */
package app.translate

import androidx.lifecycle.viewModelScope

import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import app.ai.ClickableTextItem
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.base.BaseViewBindingDialogFragment
import app.dialogs.ConfirmDialogFragment
import app.dialogs.LoadingDialog
import app.download.VideoFragment as CacheInfoFragment
import app.download.TrackViewModel
import app.download.VideoFragment
import app.download4.TabGroup
import app.browser.ads.SearchEngines
import app.launcher.ActivityLauncher
import login.LoginFragment
import app.media3.PlayerController
import app.page.load.ExoVideoViewHolder
import app.page.load.PlayerEventListener
import app.page.load.ShortVideoPageListener
import app.page.load.VideoListFragment
import app.page.load.WebVideoViewHolder
import app.promo.AdEntry
import app.update.AdStateReporter
import app.search.MovieListItem
import app.search.ToggleSettingItem
import app.ui.CategoryItemState
import app.ui.CategoryState
import app.web.WebLauncher
import com.google.android.play.core.appupdate.AppUpdateManager
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import java.io.File
import kotlin.reflect.KType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import androidx.savedstate.SavedStateRegistryOwner

/**
 * 按 kind 分派的无参回调，payload 为各分支所需的对象。
 */
class ActionRunner(
    private val payload: Any?,
    private val kind: Int,
) : () -> Any? {

    /**
     * The opt-ins cover buildSerialDescriptor, which kind 23 calls.
     */
    @OptIn(InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun invoke(): Any? = run {
        when (kind) {
            // HighlightedItem wires this branch to its row click, handing the row's language to
            // the parent model.
            0 -> (payload as HighlightedItem).run {
                parent.onLanguageSelected(entity)
                Unit
            }
            1 -> (payload as ConfirmDialogFragment).run {
                dismiss()
            }
            // The observer wraps the same owner whose lifecycle it is added to.
            2 -> (payload as SavedStateRegistryOwner).run {
                lifecycle.addObserver(app.lifecycle.LifecycleObserverAdapter(this))
                Unit
            }
            // Returns the fragment's activity property itself rather than Unit; kinds 5 and 20 do
            // the same.
            3 -> (payload as CacheInfoFragment).activity
            // Logs two click events first, then picks the download key from the selection size:
            // exactly one selected item gives that item's key, two or more give defaultKey, and
            // none gives null (for example, three selected items start with defaultKey).
            4 -> (payload as TrackViewModel).run {
                EventReporter.trackEventWithArg("HB_Browser_download_detector_click", "casual")
                EventReporter.trackEventWithArg("HB_Browser_download_detector_click", "single")
                if (selectedItems.size > 0) {
                    if (selectedItems.size == 1) {
                        // The single selected item must be a TabGroup, or the cast throws.
                        startDownload(pageUrl.value, (selectedItems[0] as TabGroup).key)
                    } else {
                        startDownload(pageUrl.value, defaultKey)
                    }
                } else {
                    startDownload(pageUrl.value, null)
                }
                // Set after startDownload in all three cases.
                downloadState.value = 1
                Unit
            }
            5 -> (payload as VideoFragment).activity
            6 -> {
                (payload as CameraTransActivity).onCloseAd()
                Unit
            }
            // The controller is attached to the holder's player view using the view's own context
            // before mediaSource is given a listener that holds both the holder and this
            // controller; the controller is then returned.
            7 -> PlayerController().apply {
                val holder = payload as ExoVideoViewHolder
                val ctx = holder.playerView.context
                attach(ctx, holder.playerView)
                mediaSource = PlayerEventListener(holder, this)
            }
            8 -> (payload as WebVideoViewHolder).run {
                firstLoad = true
                mediaVisible.value = true
                Unit
            }
            // The new listener is returned and not kept here, so the caller must hold it.
            9 -> (payload as ShortVideoActivity).run {
                ShortVideoPageListener(this)
            }
            10 -> (payload as VideoListFragment).onReload()
            // When u is non-null and w is true, u is treated as a name under n's no-backup files
            // directory (for example "cache.db" becomes that directory's absolute path plus
            // "/cache.db"); otherwise u is passed unchanged, null included. Either result gets
            // write-ahead logging set from z and is returned.
            11 -> (payload as F2.h_2).run {
                if (u != null && w) {
                    F2.g_2(
                        n,
                        File(n.noBackupFilesDir, u).absolutePath,
                        app.refs.BannerRef(5),
                        v,
                        x
                    )
                } else {
                    F2.g_2(n, u, app.refs.BannerRef(5), v, x)
                }.apply { setWriteAheadLoggingEnabled(z) }
            }
            // Nothing opens when the parent has no host activity.
            12 -> (payload as MovieListItem).run {
                val activity = parent.hostActivity
                if (activity != null) {
                    val entry = movieEntity
                    // A non-empty site url wins. Otherwise the name becomes a search URL and the
                    // fallback is logged. With no name, a null url is passed on.
                    val url = if (!entry.websiteUrl.isNullOrEmpty()) {
                        entry.websiteUrl
                    } else {
                        EventReporter.log("HB_search_recommned", null)
                        entry.name?.let { SearchEngines.getSearchUrl(it) }
                    }
                    WebLauncher.openUrl(activity, url, title = entry.name, source = "search", fromSearch = true)
                }
                Unit
            }
            // loadNextPage runs only when blockImagesEnabled is true and toggleStateB is false;
            // either value being null makes its Boolean cast throw.
            13 -> (payload as ToggleSettingItem).run {
                if (blockImagesEnabled.value as Boolean && !(toggleStateB.value as Boolean)) {
                    parent.loadNextPage()
                }
                Unit
            }
            // Every secondary item is checked, so if several CategoryItemState entries share this
            // id, the last one sets the title and index; for example, a match at index 2 leaves
            // selectedIndex at 2.
            14 -> (payload as CategoryState).run {
                parent.secondaryItemList.forEachIndexed { index, item ->
                    if (item is CategoryItemState && item.id == id) {
                        // postValue delivers later on the main thread, while the title and index
                        // below are set at once.
                        selectedId.postValue(item.id)
                        parent.selectedTitle.value = title
                        parent.selectedIndex.value = index
                    }
                }
                Unit
            }
            // Opens link first, then fallbackLink, and if both are empty opens the store page for
            // this app's own package; nothing happens without a host activity.
            15 -> (payload as AdEntry).run {
                val activity = hostActivity
                if (activity != null) {
                    if (!TextUtils.isEmpty(link)) {
                        AdStateReporter.openLink(activity, link)
                    } else if (!TextUtils.isEmpty(fallbackLink)) {
                        AdStateReporter.openLink(activity, fallbackLink)
                    } else {
                        AdStateReporter.openStore(activity, activity.packageName)
                    }
                }
                Unit
            }
            // Play app-update's completeUpdate: without its Play service connection the task fails
            // with InstallException(-9). Either way the branch yields Unit.
            16 -> (payload as AppUpdateManager).run {
                completeUpdate()
                Unit
            }
            17 -> {
                (payload as WebView?)?.reload()
                Unit
            }
            18 -> {
                // The continuation is enqueued on the calling thread before invoke returns.
                androidx.work.impl.utils.EnqueueRunnable(payload as androidx.work.impl.WorkContinuationImpl).run()
                Unit
            }
            19 -> (payload as WorkManagerImpl).run {
                val context = applicationContext
                // Every job this app scheduled is cancelled (on API 34 and above, in every
                // namespace first).
                SystemJobScheduler.cancelAll(context)
                val database = workDatabase
                // Every work spec goes back to unscheduled, in one statement.
                database.workSpecDao().resetScheduledState()
                // Runs after the cancel and the reset, so the configured schedulers receive every
                // work spec again from an unscheduled state.
                Schedulers.schedule(configuration, database, schedulers)
                Unit
            }
            20 -> (payload as LoginFragment).activity
            // The dialog is only created and returned; showing it is left to the caller.
            21 -> LoadingDialog(payload as AiChatActivity)
            22 -> {
                (payload as ClickableTextItem).onClick.invoke()
                Unit
            }
            23 -> (payload as PolymorphicSerializer<*>).run {
                // The builder here is a SwitchLambda of kind 24, not kind 24 of this class.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    *arrayOf<SerialDescriptor>()
                ) { SwitchLambda(this@run, 24).invoke(this) }
                // The descriptor starts with no element descriptors; its elements come from the
                // builder block. It is passed with the serializer's baseClass to Zb.b_2, whose
                // result is returned.
                Zb.b_2(descriptor, baseClass)
            }
            // The list must hold at least one element, or this throws IndexOutOfBoundsException.
            // kotlinx.serialization's element classifier of an array type: its first type argument's.
            24 -> ((payload as ArrayList<*>)[0] as KType).classifier
            25 -> (payload as BaseActivity<*, *>).onBackPressed()
            // Kinds 26 and 27 differ only in the base class the payload is cast to.
            26 -> ActivityLauncher((payload as BaseDialogFragment<*, *>).requireActivity())
            27 -> ActivityLauncher((payload as BaseViewBindingDialogFragment<*, *>).requireActivity())
            // Returns the descriptor's hash code boxed as Any.
            28 -> (payload as SerialDescriptor).hashCode()
            else -> (payload as androidx.lifecycle.ViewModel).viewModelScope
        }
    }
}
