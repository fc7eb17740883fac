/*
 * Runs one parameterless action chosen by kind, casting receiver to the type that action expects
 * and returning either Unit or a produced value. The actions cover bookmark selection and result
 * delivery, clearing ad caches, download list and tab selection, onboarding pager steps, opening
 * files or web pages, and building a serial descriptor or a list. A receiver of the wrong type for
 * its kind fails at the cast with a ClassCastException. Any kind outside 0 to 28 treats receiver
 * as a feed detail view model.
 */
package app.util6

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import com.tools.web.hi.browser.ui.download.DownloadHistoryActivity
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.tools.web.hi.browser.ui.history.HistoryActivity
import ads.mediation.AdController
import ads.mediation.AdManager2
import ads.mediation.TradPlusSplashAdapter
import ads.mediation.BannerAdapter2
import ads.mediation.InterstitialAdapter2
import ads.mediation.NativeAdapter2
import ads.mediation.OpenAdType
import ads.mediation.RewardedAdapter2
import app.background.EventReporter
import app.bookmark.BookmarkContract
import app.bookmark.DispatchLambda
import app.bookmark.FileItemViewModel
import app.bookmark.FolderItemViewModel
import app.bookmark.FolderViewModel
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.feedback.LazyProvider
import app.camera.ActivityResultHandler
import app.collections.ArrayHelper
import app.coroutines.Coroutines
import app.data.ListEntry
import app.data.MediaItem
import app.data.StreamInfo
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import app.download.TrackViewModel
import app.download4.DetailViewModel
import app.download4.DownloadViewModel
import app.download4.TabGroup
import app.download4.TabItem
import app.download4.TabSheetFragment
import app.feed.SwitchPreferenceState
import app.home.background.MeMenuItem
import app.json.JsonParser
import app.activity.ActivityStack
import app.media3.deleteCurrentPhotoTask
import kotlinx.coroutines.launch
import app.media3.EntityViewModel
import app.media3.ItemViewModel
import app.media3.MediaItemViewModel
import app.media3.PlaylistBottomSheet
import app.subtitle.SubtitleHelper
import androidx.activity.result.ActivityResult
import app.serial.ObjectBinding
import app.tabs.TabManager
import app.translate.SwitchLambda
import app.ui.binding.ChatListBinding
import app.ui.binding.OnboardingBaseBinding
import app.web.WebViewController
import home.feed.PagerPageChangeListener
import home.feed.ShortPageFragment

/** Runs one of several small actions on [receiver], selected by [kind]. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ActionRunner(@JvmField val receiver: Any?, @JvmField val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val host = receiver
        return when (kind) {
            // Builds an object-kind descriptor named kotlin.Unit with no type parameters, letting
            // a SwitchLambda over the binding fill in its body.
            0 -> { val build = SwitchLambda(host as ObjectBinding<*>, 26); buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, *arrayOf<SerialDescriptor>()) { build(this) } }
            // In select mode a tap toggles the item's selected flag; otherwise it opens the
            // bookmark.
            1 -> { with(host as FileItemViewModel) { if (this.host.selectMode.get() as Boolean) selected.set(!(selected.get() as Boolean)) else this.host.openBookmark(entity) }; Unit }
            // Sends the folder's bookmark back as JSON under intent_bookmark in an OK
            // ActivityResult; the extra is left out when the entity is null, and the first UI
            // event is emitted only after the result is dispatched.
            2 -> { val intent = Intent(); val item = host as FolderItemViewModel; val bookmark: Any? = item.entity; if (bookmark != null) intent.putExtra("intent_bookmark", JsonParser.instance().toJson(bookmark)); val result = ActivityResult(Activity.RESULT_OK, intent); val owner = item.host; owner.dispatchResult(result); owner.emitFirstUiEvent(); Unit }
            // Launches the bookmark contract and forwards its result to an ActivityResultHandler
            // bound to the same view model.
            3 -> { val target = host as FolderViewModel; val handler = ActivityResultHandler(target, 4); target.launch(BookmarkContract(0), null, null) { handler.onActivityResult(it) }; Unit }
            // Kinds 4 and 6 to 9 each clear cached ads on a different adapter type, while kind 5
            // instead returns the open-ad type for the manager's configured key.
            4 -> { (host as BannerAdapter2).removeCached(); Unit }
            5 -> OpenAdType.openType.forKey((host as AdManager2).config.key)
            6 -> { (host as NativeAdapter2).clearCache(); Unit }
            7 -> { (host as RewardedAdapter2).clearCache(); Unit }
            8 -> { (host as InterstitialAdapter2).evictCache(); Unit }
            9 -> { (host as TradPlusSplashAdapter).clearCache(); Unit }
            // Kinds 10 and 11 both refresh the controller.
            10 -> { (host as AdController).refresh(); Unit }
            11 -> { (host as AdController).refresh(); Unit }
            // Returns the fragment's host activity, which is null while the fragment is not
            // attached.
            12 -> (host as TabSheetFragment).activity
            // When everything is selected, every tab item is collapsed; otherwise every one is
            // expanded. The selection state is recomputed afterwards in both cases.
            13 -> { val vm = host as DownloadViewModel; if (vm.allSelected.get() as Boolean) vm.items.forEach { (it as TabItem).expanded.set(false) } else vm.items.forEach { (it as TabItem).expanded.set(true) }; vm.refreshSelection(); Unit }
            // Pages 0 and 1 advance the pager by one. From page 2 onward the guide finishes:
            // events are logged, WebView debugging is enabled, the guide page opens, the
            // first-show flag is cleared, and the activity ends with result code 199.
            14 -> { val activity = host as DownloadGuideActivity; val binding = activity.binding!!; if ((binding as OnboardingBaseBinding).viewPager.currentItem < 2) { val binding2 = activity.binding!!; val pager = (binding2 as OnboardingBaseBinding).viewPager; pager.currentItem = pager.currentItem + 1 } else { EventReporter.trackEvent("HB_Tutorial_gotit", null); EventReporter.trackEventWithArg("HB_Tutorial_enter_demo", "gotit"); WebViewController.debugEnabled = true; SubtitleHelper.openWebViewActivity(activity, "https://appassets.androidplatform.net/assets/guide/index.html", TabManager.guide); MmkvStore.put(false, "KEY_FIRST_SHOW_DOWNLOAD_GUIDE_DIALOG"); activity.setResult(199); activity.finish() }; Unit }
            // Does nothing unless the foreground activity is a FragmentActivity; when that
            // activity is the download history screen, it is finished after the URL is opened.
            15 -> { val activity = ActivityStack.currentActivity() as? FragmentActivity ?: return Unit; EventReporter.trackEvent("HB_Download_page_history_click", null); SubtitleHelper.openWebViewActivity(activity, (host as DetailViewModel).details.url); if (activity is DownloadHistoryActivity) activity.finish(); Unit }
            // A loaded tab whose index is not 1 only shows a toast and is not selected. Otherwise
            // the index is stored on a TabItem parent's entity before the parent selects that tab.
            16 -> { val target = host as TabGroup; if (target.loaded && target.index != 1) ToastHelper.toastRes(2131952647) else { if (target.parent is TabItem) { val parent = target.parent as TrackViewModel; val tabItem = parent as TabItem; tabItem.entity.selectedIndex = target.index }; target.parent.selectTab(target.index) }; Unit }
            // Returns true only when Play services report SUCCESS for this activity.
            17 -> { val context = host as FeedbackActivity; GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS }
            // Deletion runs in a coroutine tied to the activity's lifecycle, so it is cancelled if
            // the activity is destroyed.
            18 -> { val activity = host as BrowsePhotoActivity; activity.lifecycleScope.launch { deleteCurrentPhotoTask(activity) }; Unit }
            19 -> { val item = host as MediaItemViewModel; item.parent.notifyItemClick(item.entity); Unit }
            // Kinds 20, 21 and the default case open the entity only when the parent has a current
            // activity.
            20 -> { val item = host as ItemViewModel; item.parent.currentActivity()?.let { activity -> AppHelper.openFile(activity, item.entity, null) }; Unit }
            21 -> { val e = host as EntityViewModel; e.parent.currentActivity()?.let { activity -> AppHelper.openFile(activity, e.entity, null) }; Unit }
            // Finds the first entry matching the current video path: media items match by path,
            // stream entries by fallback text or source id, and any other entry never matches.
            22 -> { val sheet = host as PlaylistBottomSheet; val index = (sheet.adapter.items as List<ListEntry>).indexOfFirst { if (it is MediaItem) it.path == sheet.videoPath else if (it is StreamInfo) it.fallbackText == sheet.videoPath || it.sourceId == sheet.videoPath else false }; (sheet.binding!! as ChatListBinding).list.scrollToPosition(index); Unit }
            23 -> host as HistoryActivity
            24 -> { with(host as MediaItemViewModel) { parent.notifyItemClick(entity) }; Unit }
            25 -> ArrayHelper.toList(host as Array<Any?>)
            // Posts the toggled visibility instead of setting it directly.
            26 -> { with(host as MeMenuItem) { visible.post(!(visible.get() as Boolean)) }; Unit }
            // Returns a new page-change listener for the fragment without registering it.
            27 -> PagerPageChangeListener(host as ShortPageFragment)
            // Requests storage permission, with its callback and provider, only when the parent
            // has a current activity.
            28 -> { val state = host as SwitchPreferenceState; state.parent.currentActivity()?.let { activity -> AppHelper.requestStoragePermission(activity, DispatchLambda(state, 24), LazyProvider(5)) }; Unit }
            else -> { with(host as app.feed.DetailViewModel) { parent.currentActivity()?.let { AppHelper.openFile(it, entity, null) } }; Unit }
        }
    }
}
