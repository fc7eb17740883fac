/*
 * Runs one of 27 small deferred actions chosen by the index given at construction, so a single
 * Function0 type can stand in for many callbacks. invoke casts target and payload to the types its
 * branch expects. A caller that pairs an index with the wrong argument types gets a
 * ClassCastException when the action runs, not when it is built. Many branches return Unit after
 * side effects such as dialogs, ads, sign-in or coroutines launched on ToastHelper.appScope.
 * Others return an object they build, such as a controller, animator, serial descriptor, name map
 * or GestureDetector, for the caller to keep.
 */
package app.translate

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.GestureDetector
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import ads.mediation.AdLoadCallbackTracker
import ads.mediation.AdRequestWrapper
import ads.mediation.JobHandle
import ads.mediation.ShowTask as PlayerStateListener
import ads.mediation.SplashHolder
import app.model.AdRequestInfo
import app.ads2.AdManager
import app.ai.AiChatCallback
import app.ai.ChatViewModel
import app.ai.LoadingViewHolder
import app.ai.SpannedTextItem
import app.ai.UnlockManager
import app.ai.UnlockType
import app.background.EventReporter
import app.base.BaseActivity
import app.bookmark.BookmarkViewModel
import app.browser.ads.ServiceProvider
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.browser.task.PdfListViewModel
import app.camera.CameraTransActions
import app.camera.SceneActionAdapter
import app.camera.TranslateViewModel
import app.data.BookmarkEntity
import app.wrapper.DispatchWrapper
import app.data.DispatchingCallback
import app.data.MultiRoleAdapter
import app.data.StreamInfo
import app.dialogs.LoadingDialog2
import app.download.DownloadCoroutine
import app.download.EditTextDialogFragment
import app.download.PlaybackTime
import app.download.TrackViewModel
import app.download4.EntryLoader
import app.download4.MenuState
import app.download4.TabItem
import app.download4.TabSheetFragment
import app.focus.PermissionMode
import app.lambda.IndexedAction
import app.locale.SpeechItem
import app.locale.TranslateManager
import app.media3.AdRegistry
import app.media3.MediaItemViewModel
import app.media3.PlaybackSettingsHolder
import app.media3.QueryFileCoroutine
import androidx.activity.OnBackPressedCallback as BackPressCallback
import app.page.load.WebPlayerController
import app.page.load.WebVideoViewHolder
import app.media.ProgressInfo
import app.dialog.ConfirmDialogFragment
import app.settings.AppSettings
import signin.SignInHolder
import app.ui.binding.ButtonPairBindingBase
import app.ui.binding.WebVideoBinding
import app.ui.layout.LayoutAnimListener
import app.web.VideoWebViewClient
import app.web.WebCleanupCoroutine
import app.web2.MultiCallbackAdapter
import app.widget.GestureTouchListener
import app.widget.TapGestureListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import home.feed.ShortPageFragment
import java.io.File
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import login.AccountViewModel
import login.LoginFragment
import login.LoginCallbacks as LoginHolder
import login.LoginViewModel

/** Runs one of several small deferred actions, selected by [caseIndex], on [target] and [payload]. */
class ActionLambda(val caseIndex: Int, val target: Any, val payload: Any) : Function0<Any?> {

    /**
     * The opt-ins cover buildSerialDescriptor with SerialKind.ENUM in case 15 and the experimental
     * Json configuration flag read in case 18.
     */
    @OptIn(InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        val caseIdx = caseIndex
        val target = target
        val payload = payload
        // Indices 0 to 26 have their own branches. Any other value, including a negative one,
        // falls to the else branch, which treats target as a File and payload as a
        // PdfListViewModel.
        return when (caseIdx) {
            0 -> {
                // Case 0 is the click action that translateResult attaches to the
                // detected-language hint. It clears translatedText first so the hint disappears.
                // It then makes the detected language the source language, saves it in
                // TranslateManager and the recent list, refreshes the labels and translates again.
                val viewModel = target as TranslateViewModel2
                viewModel.translatedText.l(SpannedString(""))
                viewModel.sourceLang = (payload as SpeechItem).language
                TranslateManager.setSourceLang(viewModel.sourceLang)
                TranslateManager.addRecentLang(viewModel.sourceLang, true)
                TranslateViewModel2.refreshLabelsStatic(viewModel)
                viewModel.translateIfNeeded()
                Unit
            }
            1 -> {
                val dispatcher = target as PlaybackTime
                // Case 1 returns quietly when there is no activity provider or the provider yields
                // no activity.
                val sourceLang = dispatcher.activityProvider ?: return Unit
                val fragmentActivity = sourceLang.invoke() as FragmentActivity? ?: return Unit
                val knownLangs = payload as TrackViewModel
                val displayName = Ref.ObjectRef<String>()
                displayName.element = (knownLangs.nameText().d() as String).toString()
                val langCode = UrlUtils.extractName(displayName.element)
                // The lookup is case-sensitive. For the name "abc x" with the extracted part "x",
                // the index is 4, so the dialog shows "abc" and also drops the character just
                // before the match. An index of -1, 0 or 1 keeps the whole name.
                val langCodeIndex = displayName.element.indexOf(langCode, 0, false)
                // Cut the display name just before the extracted part, if it was found past the start
                val displayVal = if (langCode.length <= 0 || (langCodeIndex - 1) <= 0) {
                    displayName.element
                } else {
                    displayName.element.substring(0, langCodeIndex - 1)
                }
                val dialog = EditTextDialogFragment()
                // The callback gets the extracted part, the Ref holding the full name and the
                // track view model, so the edited text can be handled with both pieces.
                dialog.setEditData(displayVal, DispatchingCallback(2, langCode, displayName, knownLangs))
                dialog.showSafely(fragmentActivity.supportFragmentManager)
                Unit
            }
            2 -> {
                // Case 2 returns the Job from launch rather than Unit. The download coroutine
                // receives the activity and the Ref passed as target.
                val activity = payload as FragmentActivity
                @Suppress("UNCHECKED_CAST")
                ToastHelper.appScope.launch(block = DownloadCoroutine(activity, null, target as Ref.ObjectRef<Any?>))
            }
            3 -> {
                // Both callbacks wrap the same TranslateViewModel, and each is built with index 1.
                UnlockManager.showUnlockAd(target as BaseActivity<*, *>, UnlockType.TRANSLATE, SceneActionAdapter(payload as TranslateViewModel, 1), CameraTransActions(payload as TranslateViewModel, 1))
                Unit
            }
            4 -> {
                // Case 4 returns the controller to the caller. The controller is built before the
                // MultiRoleAdapter because the adapter takes the controller itself, which links
                // the two both ways.
                val controller = WebPlayerController((target as WebVideoBinding).webView)
                val lifecycle = payload as WebVideoViewHolder
                controller.lifecycleOwner = lifecycle
                controller.host = MultiRoleAdapter(1, lifecycle, controller)
                controller
            }
            5 -> {
                (target as BackPressCallback).isEnabled = false
                (payload as ShortUserActivity).onBackPressed()
                Unit
            }
            6 -> {
                val activity = target as ShortVideoActivity
                // The interstitial is skipped for a destroyed or finishing activity. Case 25 uses
                // the same placement name for the fragment host.
                if (activity.isDestroyedOrFinishing()) {
                    Unit
                } else {
                    AdManager.showInterstitialAd(activity, "HB_Short_Insert", MultiCallbackAdapter(payload as ShortVideoActivity))
                    Unit
                }
            }
            7 -> {
                // Case 7 answers every queued handler with cancel, then clears the list so no
                // handler is answered twice. It loads about:blank to leave the page and drops the
                // dialog reference.
                val client = target as VideoWebViewClient
                client.pendingHandlers.size
                for (handler in client.pendingHandlers) {
                    handler.cancel()
                }
                client.pendingHandlers.clear()
                (payload as WebView).loadUrl("about:blank")
                client.sslDialog = null
                Unit
            }
            8 -> {
                // Case 8 is the accepting counterpart of case 7. It calls proceed on every queued
                // handler and adds the dialog's userName to the shared seenUrls collection. It
                // then launches WebCleanupCoroutine with index 2 and drops the dialog reference.
                val client = target as VideoWebViewClient
                client.pendingHandlers.size
                for (handler in client.pendingHandlers) {
                    handler.proceed()
                }
                client.pendingHandlers.clear()
                val activity = payload as ConfirmDialogFragment
                VideoWebViewClient.seenUrls.add(activity.userName)
                ToastHelper.appScope.launch(block = WebCleanupCoroutine(2, null))
                client.sslDialog = null
                Unit
            }
            9 -> {
                // Case 9 does nothing when no login action is set or the fragment has no activity.
                // When sign-in is disabled in AppSettings, it only shows a toast.
                val host = (target as LoginHolder).loginAction as SwitchLambda?
                if (host != null) {
                    val fragment = host.target as LoginFragment
                    val activity2 = fragment.activity
                    if (activity2 != null) {
                        if (!AppSettings.isSignInEnabled()) {
                            ToastHelper.toastText(activity2.getString(R.string.t_cant_connect_service))
                        } else {
                            val string = activity2.getString(R.string.login)
                            val viewModelKt = payload as LoginViewModel
                            val dispatchWrapper = DispatchWrapper(6, viewModelKt, activity2)
                            // The SignInHolder fields are shared state and are filled before the
                            // client is built, because the id-token request below reads
                            // SignInHolder.idToken.
                            SignInHolder.idToken = string
                            SignInHolder.callback = dispatchWrapper
                            SignInHolder.client = null
                            var googleSignInClientKt: GoogleSignInClient? = SignInHolder.client
                            if (googleSignInClientKt == null) {
                                googleSignInClientKt = GoogleSignIn.getClient(activity2, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(SignInHolder.idToken ?: "").requestEmail().build())
                            } else {
                                googleSignInClientKt.revokeAccess()
                            }
                            // The sign-in result comes back to activity2 with request code 1542.
                            // The title state is then set on the LoginViewModel that the stored
                            // callback holds as its target.
                            activity2.startActivityForResult(googleSignInClientKt.signInIntent, 1542)
                            val callback = SignInHolder.callback
                            if (callback != null) {
                                LoginViewModel.setTitleState(callback.target as LoginViewModel, true)
                            }
                        }
                    }
                }
                Unit
            }
            10 -> {
                val activity = payload as BaseActivity<*, *>
                val viewModel = target as AccountViewModel
                // Case 10 stores the dialog on the view model before loadAccount runs, so the
                // dialog can be reached through the view model afterwards.
                viewModel.loadingDialog = LoadingDialog2(activity)
                val dialog = viewModel.loadingDialog
                if (dialog != null) {
                    dialog.show()
                }
                viewModel.loadAccount(activity)
                Unit
            }
            11 -> {
                val activity = payload as AiChatActivity
                // The unlock ad gets an AiChatCallback with index 2 on the payload activity, and a
                // ServiceProvider with index 11.
                UnlockManager.showUnlockAd(target as AiChatActivity, UnlockType.CHAT, AiChatCallback(activity, 2), ServiceProvider(11))
                Unit
            }
            12 -> {
                val binding = target as ButtonPairBindingBase
                binding.primaryButton.setText("")
                // Case 12 clears the button text and returns an animator that is not started; the
                // caller must start and cancel it. It steps through 0, 1, 2, 3, 4 over each 600 ms
                // cycle, about 150 ms per value, and the repeat count of -1 makes it repeat
                // forever.
                val animator = ValueAnimator.ofInt(0, 4)
                animator.setDuration(600)
                animator.setRepeatCount(-1)
                val holder = payload as LoadingViewHolder
                animator.addUpdateListener(LayoutAnimListener(1, holder, binding))
                animator
            }
            13 -> {
                val text = (target as SpannedTextItem).text
                // Case 13 submits nothing when the item has no text. Case 14 always submits the
                // builder's current text.
                if (text != null) {
                    (payload as ChatViewModel).submitText(text.toString())
                }
                Unit
            }
            14 -> {
                val text = (payload as SpannableStringBuilder).toString()
                (target as ChatViewModel).submitText(text)
                Unit
            }
            15 -> {
                val holder = target as KSerializer<*>
                // For element names ["A", "B"] and the serial name "E", the result is an ENUM
                // descriptor whose elements A and B are OBJECT descriptors named "E.A" and "E.B".
                val values = holder.descriptor.elementNames.toList()
                // payload is the serial name; the element count matches the enum constants.
                // Constants are added in declaration order as required elements, so each element
                // index equals the constant's ordinal.
                val serializer: SerialDescriptor = buildSerialDescriptor(payload as String, SerialKind.ENUM) {
                    for (value in values) {
                        element(value, buildSerialDescriptor("$payload.$value", StructureKind.OBJECT), isOptional = false)
                    }
                }
                serializer
            }
            // Cases 16 and 17 return whatever the delete call returns, for one bookmark or for a
            // list.
            16 -> (target as BookmarkViewModel).deleteBookmark(payload as BookmarkEntity)
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val list = payload as ArrayList<BookmarkEntity>
                (target as BookmarkViewModel).deleteBookmarks(list)
            }
            18 -> {
                // Maps lower-cased element names to their indices, rejecting names that collide
                val result: MutableMap<String, Int> = LinkedHashMap()
                val json = payload as Json
                val descriptor = target as SerialDescriptor
                // Names are only collected when case-insensitive enum decoding is on and the
                // descriptor is an enum. Otherwise no key is added and the empty map is returned.
                val useStrictBool = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null
                for (index in 0 until descriptor.elementsCount) {
                    var lowercaseName: String? = null
                    val names = descriptor.getElementAnnotations(index).filterIsInstance(JsonNames::class.java).singleOrNull()
                    if (useStrictBool) {
                        val name = descriptor.getElementName(index)
                        val lowerCase = name.lowercase(Locale.ROOT)
                        lowercaseName = lowerCase
                    }
                    if (lowercaseName != null) {
                        val kind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // For elements "Red" and "Blue", the map is {"red"=0, "blue"=1}. For "Red"
                        // and "RED", both become "red", so the second one throws
                        // SerializationException, which names both elements.
                        if (result.containsKey(lowercaseName)) {
                            throw SerializationException("The suggested name '$lowercaseName' for $kind ${descriptor.getElementName(index)} is already one of the names for $kind ${descriptor.getElementName(result.getValue(lowercaseName))} in $descriptor")
                        }
                        result[lowercaseName] = index
                    }
                }
                // An empty result is returned as the shared emptyMap() instead of the new
                // LinkedHashMap.
                if (result.isEmpty()) emptyMap() else result
            }
            19 -> {
                val dispatcher = kotlinx.coroutines.Dispatchers.IO
                // No parent job: the splash work is not cancelled with any other.
                val element = kotlinx.coroutines.NonCancellable
                // The scope runs on the IO dispatcher. Its result is stored in holder.job, so the
                // started work can be reached through the holder.
                val scope = CoroutineScope(dispatcher + element)
                val context = payload as Context
                val holder = target as SplashHolder
                holder.job = Lb.G_2.f(scope, null, PlayerStateListener(holder, context, null, 3), 3)
                Unit
            }
            20 -> {
                val holder = target as SplashHolder
                val requestId = UUID.randomUUID().toString()
                val requestInfo = payload as AdRequestInfo
                val loadedJobs = AdRequestWrapper(requestInfo, 0)
                // A handle for the placement goes into both the loaded and pending lists before
                // start() is called, so both entries exist before the load and report work begins.
                holder.loadedList.add(JobHandle(requestInfo.placementId))
                holder.pendingList.add(JobHandle(requestInfo.placementId))
                val loadTracker = AdLoadCallbackTracker(holder, loadedJobs, requestInfo)
                holder.reporter.reportLoadToMaxIfNeeded(requestInfo, -1.0, loadTracker).start()
                Unit
            }
            21 -> {
                val item = target as TabItem
                val state = item.parent.selectionListener
                // Case 21 returns when the selection listener has no source. It also does nothing
                // when the fragment is detached.
                val launcher = state.source ?: return Unit
                val fragment = launcher.receiver as TabSheetFragment
                val fragmentActivity = fragment.activity
                if (fragmentActivity != null) {
                    val menuState = payload as MenuState
                    // The loading flag makes repeated taps a no-op while a load is in progress. If
                    // the entity's url is null, the flag stays set and no loader is launched.
                    if (!menuState.loading) {
                        menuState.loading = true
                        val info = Ref.ObjectRef<ProgressInfo>()
                        info.element = item.entity
                        val cacheKey = Ref.ObjectRef<String>()
                        cacheKey.element = info.element.url
                        if (cacheKey.element != null) {
                            val loader = EntryLoader(cacheKey, Ref.ObjectRef<StreamInfo?>(), fragmentActivity, item, menuState)
                            ToastHelper.appScope.launch { loader.load() }
                        }
                    }
                }
                Unit
            }
            22 -> {
                val item = target as MediaItemViewModel
                // Case 22 returns when the parent has no host activity. The query is keyed by the
                // entity's language. When the language is null, no query starts, but enabled has
                // already been set.
                val activity = item.parent.hostActivity ?: return Unit
                val state = payload as PlaybackSettingsHolder
                // enabled is set before the query starts, so the action runs at most once per
                // holder.
                if (!state.enabled) {
                    state.enabled = true
                    val info = Ref.ObjectRef<StreamInfo>()
                    info.element = item.entity
                    val cacheKey = Ref.ObjectRef<String>()
                    cacheKey.element = info.element.language
                    if (cacheKey.element != null) {
                        val query = QueryFileCoroutine(cacheKey, info, activity, item, state)
                        ToastHelper.appScope.launch { query() }
                    }
                }
                Unit
            }
            23 -> {
                val result = Ref.ObjectRef<ArrayList<Any?>>()
                result.element = ArrayList()
                val activity = target as MediaFileAllActivity
                val dialog = activity.progressDialog
                // A progress dialog that is already showing is reused. Otherwise a new one is
                // shown and stored on the activity, so the same dialog is not opened twice.
                if (!(dialog != null && dialog.isShowing())) {
                    val loadingDialog = LoadingDialog2(activity, 0)
                    loadingDialog.show()
                    activity.progressDialog = loadingDialog
                }
                // The coroutine gets the payload list and an empty result list held in a Ref.
                ToastHelper.appScope.launch(block = AdRegistry(payload as ArrayList<*>, result, activity, null))
                Unit
            }
            24 -> {
                val activity = target as FocusActivity
                // Case 24 acts only on a live activity. It checks the camera permission again
                // after the request.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    val isGranted = XXPermissions.isGranted(activity, Manifest.permission.CAMERA)
                    Objects.toString(payload as PermissionMode)
                    // When the permission is denied, the no-permission view is shown before
                    // initViews. When it is granted, the event is reported and scanning starts.
                    if (!isGranted) {
                        FocusActivity.showNoPermissionView(activity)
                        activity.initViews()
                    } else {
                        EventReporter.trackEventWithArg("HB_Perm_Camera_Allow", "pop")
                        activity.startScanning()
                    }
                }
                Unit
            }
            25 -> {
                val activity = target as BaseActivity<*, *>
                if (activity.isDestroyedOrFinishing()) {
                    Unit
                } else {
                    // The interstitial callback is an IndexedAction with index 5 on the fragment
                    // passed as payload.
                    AdManager.showInterstitialAd(activity, "HB_Short_Insert", IndexedAction(payload as ShortPageFragment, 5))
                    Unit
                }
            }
            26 -> {
                val context = (target as View).context
                // Case 26 returns a GestureDetector built on the view's context. Its listener
                // sends single taps to touchCallback and double taps to releaseCallback, both
                // taken from the payload.
                val listener = TapGestureListener()
                val touchListener = payload as GestureTouchListener
                listener.singleTapListener = touchListener.touchCallback
                listener.doubleTapListener = touchListener.releaseCallback
                GestureDetector(context, listener)
            }
            else -> PdfListViewModel.prepareFile(target as File, payload as PdfListViewModel)
        }
    }
}
