/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor's kind
 * picks a branch of invoke, and that branch casts target and the argument v to the types it
 * expects before acting. Most branches return Unit, while a few return what a delegated call or
 * string concatenation yields. If kind, target and the type of v don't match, invoke fails at the
 * first cast. Any kind outside 0 to 28 falls through to the back-press branch.
 */
package app.translate

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import login.AccountViewModel
import login.LoginFragment
import androidx.fragment.app.DialogFragment as AdDialogFragment
import app.update.AdStateReporter
import app.browser.BrowserActionLambda
import app.search.BrowserFragment
import app.search.BrowserViewModel2
import app.search.TabStateHolder
import app.ui.CategoryItemState
import app.ui.CategoryState
import app.ai.ChatViewModel
import app.common.ConfirmDialog
import app.ui.binding.SearchBarBinding as ActivityLanguageSelectBinding
import app.data.DetailModel
import app.download.VideoFragment as CacheInfoFragment
import app.download.VideoFragment
import app.download.model.EmptyPrefsMarkerB
import app.location.LocationHelper
import app.page.load.UnderlinedTextItem
import app.page.load.VideoListFragment
import app.data.remote.UpdateInfo
import app.rating.PolicyViewModel
import app.rating.RatingViewModel
import app.adblock.AdBlocker
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.weather.WeatherBottomSheetFragment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.tools.web.hi.browser.ui.about.AboutActivity
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import kotlin.Pair
import kotlin.Unit

// Shared callback: kind selects which body runs against target.
class SwitchLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only a state of 1 scrolls the suggestion list back to the top; null or any other
                // value does nothing.
                val state = v as Int?
                if (state == 1) {
                    ((target as LanguageSelectActivity).binding!! as ActivityLanguageSelectBinding).suggestionList.smoothScrollToPosition(0)
                }
                Unit
            }
            1 -> {
                // The result is whatever onSearchChanged returns, passed straight back to the
                // caller.
                TranslateViewModel3.onSearchChanged(target as TranslateViewModel3, v as String?)
            }
            2 -> {
                // The same state-1 rule as kind 0 applies; dismissAllowingStateLoss lets the
                // dismissal go ahead even after the host's state has been saved.
                val state = v as Int?
                if (state == 1) {
                    (target as CacheInfoFragment).dismissAllowingStateLoss()
                }
                Unit
            }
            3 -> {
                val state = v as Int?
                if (state == 1) {
                    (target as VideoFragment).dismissAllowingStateLoss()
                }
                Unit
            }
            4 -> {
                // The view's context must itself be a FragmentActivity; a wrapping context such as
                // a ContextThemeWrapper yields null, and then the click is ignored.
                val activity = (v as View).context as? FragmentActivity
                if (activity == null) return Unit
                val readAction = Intent(activity, MainActivity::class.java)
                // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and finishes
                // the activities above it, and the web page then opens on top of it.
                readAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(readAction)
                // The trailing parameters stay at their defaults
                com.tools.web.hi.browser.ui.web.WebViewActivity.start(activity, (target as UnderlinedTextItem).source.url)
                Unit
            }
            5 -> {
                // Returns the ViewHolder for the given child view; getChildViewHolder throws
                // IllegalArgumentException when the view is not a direct child of this
                // RecyclerView.
                val item = v as View
                (target as RecyclerView).getChildViewHolder(item)
            }
            6 -> {
                VideoListFragment.onUrlChanged(target as VideoListFragment, v as Pair<*, *>?)
            }
            7 -> {
                v as String
                (target as Uri).toString()
                Unit
            }
            8 -> {
                (v as View)
                val fragment = target as WeatherBottomSheetFragment
                // The listener is optional, so a null listener is skipped and the sheet is still
                // dismissed.
                fragment.listener2?.invoke()
                fragment.dismissAllowingStateLoss()
                Unit
            }
            9 -> {
                val response = v as LocationSettingsResponse?
                val settings = target as LocationHelper
                // The interval is 3600 × 1000 = 3,600,000 ms, which is one hour between updates;
                // the other request settings keep the builder's defaults.
                val request = LocationRequest.Builder((3600L * 1000L)).build()
                val mainLooper = Looper.getMainLooper()
                // Passing the main looper makes the helper's locationCallback run on the main
                // thread.
                settings.locationClient.requestLocationUpdates(request, settings.locationCallback, mainLooper)
                Unit
            }
            10 -> {
                (v as Unit)
                (target as BrowserFragment).dismissAllowingStateLoss()
                Unit
            }
            11 -> {
                v as View
                val viewModel = target as BrowserViewModel2
                // A false setting shows a confirmation dialog and changes nothing here; a true
                // setting is switched off at once without asking.
                if (!(viewModel.settingsState.d() as Boolean)) {
                    val activity = viewModel.hostActivity
                    // Without a host activity there is nothing to show the dialog on, so the click
                    // has no effect.
                    if (activity != null) {
                        val dialog = ConfirmDialog()
                        val title = activity.getString(2131952283)
                        val message = activity.getString(2131952124)
                        dialog.setTexts(title, message)
                        val positive = activity.getString(2131952164)
                        val negative = activity.getString(2131952125)
                        dialog.setButtons(positive, negative)
                        // Cancel runs InitTask kind 20 and confirm runs BrowserActionLambda kind
                        // 0, both bound to this view model.
                        dialog.onCancel = InitTask(20)
                        dialog.onConfirm = BrowserActionLambda(viewModel, 0)
                        dialog.show(activity.supportFragmentManager)
                    }
                } else {
                    val state = viewModel.settingsState
                    val disabled = false
                    // The same false value goes to the observable state, the persisted
                    // KEY_AD_BLOCK entry and the AdBlocker flag, so all three agree after the
                    // click.
                    state.l(disabled)
                    MmkvStore.put(disabled, "KEY_AD_BLOCK")
                    AdBlocker.enabled.set(disabled)
                    ToastHelper.show(2131952122)
                }
                Unit
            }
            12 -> {
                val v2 = v as View
                // The event is posted on the bus channel named by the class's full name, and only
                // then does the holder's navigation run.
                bus.EventBus.get<Any?>(EmptyPrefsMarkerB::class.java.name).post(EmptyPrefsMarkerB())
                (target as TabStateHolder).navigation.invoke()
                Unit
            }
            13 -> {
                val checked = v as Boolean
                // Returns whatever onCheckedChanged returns for the checked value.
                CategoryState.onCheckedChanged(target as CategoryState, checked)
            }
            14 -> {
                val checked = v as Boolean
                CategoryItemState.onCheckedChanged(target as CategoryItemState, checked)
            }
            15 -> {
                val state = v as Boolean
                // Only true cancels the dialog; if the fragment has no dialog, the safe call does
                // nothing.
                if (state) {
                    (target as AdDialogFragment).dialog?.cancel()
                }
                Unit
            }
            16 -> {
                val readAction = v as Intent
                val key = target as DetailModel
                // Gson turns the Pair into a JSON object with the fields first and second, holding
                // firstValue and secondValue.
                val payload = com.blankj.utilcode.util.GsonUtils.getGson().toJson(Pair(key.firstValue, key.secondValue))
                // The caller's intent is changed in place, and the notify type and JSON payload
                // travel as extras.
                readAction.putExtra("KEY_NOTIFY_TYPE", 402)
                readAction.putExtra("KEY_NOTIFY_OTHER", payload)
                Unit
            }
            17 -> {
                val state = v as UpdateInfo?
                if (state == null) return Unit
                val c = (target as AboutActivity).viewModel as PolicyViewModel
                // showNewFeature is true only when the stored long is strictly greater than
                // 10105007; a missing key reads as 0, which gives false.
                val zip = (10105007L < (MmkvStore.getLong("zsfrertsrh", 0L)))
                c.showNewFeature.l(zip)
                // An updateMethod of 1 shows the normal update and 2 the forced one; any other
                // value shows nothing, but pendingUpdate is still cleared below.
                when (state.updateMethod) {
                    1 -> {
                        AdStateReporter.showUpdate(target as AboutActivity, state)
                    }
                    2 -> {
                        AdStateReporter.showForceUpdate(target as AboutActivity, state)
                    }
                }
                // Every non-null update ends with pendingUpdate reset to null.
                AdStateReporter.pendingUpdate.value = null
                Unit
            }
            18 -> {
                RatingViewModel.onRatingChanged(target as RatingViewModel, v as Float?)
            }
            19 -> {
                // This is the same state-1 dismissal rule, applied to the login fragment.
                val state = v as Int?
                if (state == 1) {
                    (target as LoginFragment).dismissAllowingStateLoss()
                }
                Unit
            }
            20 -> {
                val state = v as Boolean?
                AccountViewModel.onLoginChanged(target as AccountViewModel, state)
            }
            21 -> {
                val it = v as IntentSender?
                val vm = target as AiCenterActivity
                // A null sender means there is nothing to launch.
                if (it == null) return Unit
                // With no fill-in intent and a zero flag mask and values, the sender launches as
                // it is; its result arrives through scanLauncher's registered callback.
                vm.scanLauncher.launch(androidx.activity.result.IntentSenderRequest.Builder(it).setFillInIntent(null).setFlags(0, 0).build())
                Unit
            }
            22 -> {
                val view = v as View
                val vm = target as ChatViewModel
                // The current draft is submitted as read, which may be null, before sendingFlag
                // receives false.
                vm.submitText(vm.draftText.d() as String?)
                vm.sendingFlag.k(false)
                Unit
            }
            23 -> {
                val objectSerializerSerialDesc = v as ClassSerialDescriptorBuilder
                val vm = target as KSerializer<*>
                // The descriptor being built gets an empty annotation list.
                objectSerializerSerialDesc.annotations = emptyList()
                Unit
            }
            24 -> {
                val map = v as ClassSerialDescriptorBuilder
                val it = target as PolymorphicSerializer<*>
                String.serializer()
                // The polymorphic shape has two elements: a "type" string, then a contextual
                // "value" slot whose concrete serializer is chosen at run time.
                map.element("type", String.serializer().descriptor)
                // The descriptor name takes the form "kotlinx.serialization.Polymorphic<" + the
                // base class's simple name + ">".
                map.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + it.baseClass.simpleName + ">", SerialKind.CONTEXTUAL))
                // The annotations are copied from the serializer's own descriptor.
                map.annotations = it.descriptor.annotations
                Unit
            }
            25 -> {
                // Formats one element as name and serial name: element 0 named id of kind
                // kotlin.Int gives "id: kotlin.Int".
                val index = v as Int
                (target as SerialDescriptor).getElementName(index) + ": " + (target as SerialDescriptor).getElementDescriptor(index).serialName
            }
            26 -> {
                val objectSerializerSerialDesc = v as ClassSerialDescriptorBuilder
                // The object serializer's own annotations; its descriptor is the one being built.
                objectSerializerSerialDesc.annotations = (target as app.serial.ObjectBinding<*>).c
                Unit
            }
            27 -> {
                // Formats an element exactly as kind 25 does.
                val index = v as Int
                (target as SerialDescriptor).getElementName(index) + ": " + (target as SerialDescriptor).getElementDescriptor(index).serialName
            }
            28 -> {
                val map = v as ClassSerialDescriptorBuilder
                // Elements 0 to 2 of this descriptor are reused as they are, so the descriptor
                // needs at least three elements.
                val combinedMillis = (target as KSerializer<*>).descriptor
                // The elements are named first, second and third, in the order of the triple.
                map.element("first", combinedMillis.getElementDescriptor(0))
                map.element("second", combinedMillis.getElementDescriptor(1))
                map.element("third", combinedMillis.getElementDescriptor(2))
                Unit
            }
            else -> {
                // Every kind not listed above ends here and still requires v to be a Boolean, even
                // though only the activity is passed on.
                v as Boolean
                BookmarkActivity.handleBackPress(target as BookmarkActivity)
            }
        }
    }
}
