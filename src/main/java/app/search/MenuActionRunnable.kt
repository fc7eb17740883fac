/*
 * Runs one browser menu action, chosen by its action code, against the state held in a
 * BrowserViewModel. The actions open pages, copy text, share links or images, post a bus event,
 * resolve real URLs or toggle image blocking. Most of them end by posting 1 to actionState to
 * report that an action ran. A branch that returns early because its input is null never posts
 * that signal.
 */
package app.search

import app.download.model.EmptyPrefsMarkerB
import app.navigation.openWebViewActivity
import bus.EventBus
import app.browser.ads.ToastHelper
import app.browser.ads.MmkvStore
import app.util.ResolveRealUrlJob
import app.storage.StoragePaths
import app.tabs.TabManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import kotlinx.coroutines.launch
import java.io.File

class MenuActionRunnable(
    val viewModel: BrowserViewModel,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        // Every branch reads the fields that setPageInfo filled, so that call has to come first.
        when (action) {
            0 -> {
                // A null title makes the action return without posting, so nothing reports that it
                // ran.
                val currentTitle = viewModel.currentTitle ?: return
                val activity = viewModel.getHostActivity()
                if (activity != null) {
                    activity.openWebViewActivity(currentTitle)
                }
                viewModel.actionState.postValue(1)
            }

            1 -> {
                val currentUrl = viewModel.currentUrl ?: return
                val clipboard = BaseApplication.instance
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = currentUrl
                ToastHelper.toastRes(R.string.c6)
                viewModel.actionState.postValue(1)
            }

            2 -> {
                // Copies the title as displayed. When setPageInfo got status 2, that is the image
                // file name or the URL, not currentTitle, which action 5 copies.
                val currentTitle = viewModel.title.value ?: return
                val clipboard = BaseApplication.instance
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = currentTitle
                ToastHelper.toastRes(R.string.c6)
                viewModel.actionState.postValue(1)
            }

            3 -> {
                val currentUrl = viewModel.currentUrl ?: return
                val context = viewModel.getHostActivity()
                if (context != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, currentUrl)
                    // This flag lets the intent start an activity from a context that is not an
                    // activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(
                        Intent.createChooser(
                            intent,
                            context.getString(R.string.px)
                        )
                    )
                }
                viewModel.actionState.postValue(1)
            }

            4 -> {
                // The event has no payload. Listeners registered under the class name react to it.
                EventBus.get<EmptyPrefsMarkerB>(EmptyPrefsMarkerB::class.java.name).post(EmptyPrefsMarkerB())
                viewModel.actionState.postValue(1)
            }

            5 -> {
                val currentTitle = viewModel.currentTitle ?: return
                val clipboard = BaseApplication.instance
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(currentTitle)
                ToastHelper.toastRes(R.string.c6)
                viewModel.actionState.postValue(1)
            }

            6 -> {
                val currentTitle = viewModel.currentTitle ?: return
                val activity = viewModel.getHostActivity()
                if (activity != null) {
                    // The lookup runs in ToastHelper's scope, not the view model's.
                    // UrlCompletionCallback gets type 0 here and type 1 in action 7.
                    ToastHelper.scope.launch(
                        block = ResolveRealUrlJob(
                            currentTitle,
                            UrlCompletionCallback(
                                activity,
                                0
                            )
                        )
                    )
                }
                viewModel.actionState.postValue(1)
            }

            7 -> {
                val currentUrl = viewModel.currentUrl ?: return
                val activity = viewModel.getHostActivity()
                if (activity != null) {
                    ToastHelper.scope.launch(
                        block = ResolveRealUrlJob(
                            currentUrl,
                            UrlCompletionCallback(
                                activity,
                                1
                            )
                        )
                    )
                }
                viewModel.actionState.postValue(1)
            }

            8 -> {
                val file = File(StoragePaths.iconPath, viewModel.imageFileName)
                // If the image file is missing, the action returns without posting actionState.
                if (!file.exists()) {
                    return
                }
                val context = viewModel.getOwnerContext()
                if (context != null) {
                    val shareFile = File(file.absolutePath)
                    if (shareFile.exists()) {
                        // The authority has to match a FileProvider declared for the package.
                        // getUriForFile throws if the file lies outside that provider's configured
                        // paths.
                        val fileUri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            shareFile
                        )
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "image/jpeg"
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        context.startActivity(
                            Intent.createChooser(
                                intent,
                                context.getString(R.string.pw)
                            )
                        )
                    }
                }
                viewModel.actionState.postValue(1)
            }

            9 -> {
                // Treats the toggle's current value as the new setting, then stores it, applies it
                // to the live WebView and shows the matching toast. This branch never posts
                // actionState.
                val newState = viewModel.blockImages.value!!
                MmkvStore.put(newState, "block_network_image")
                val webView = TabManager.webViewController?.webView
                webView?.settings?.blockNetworkImage = newState
                ToastHelper.toastRes(if (newState) R.string.d5 else R.string.d6)
            }

            10 -> {
                val currentUrl = viewModel.currentUrl ?: return
                val activity = viewModel.getHostActivity()
                if (activity != null) {
                    activity.openWebViewActivity(currentUrl)
                }
                viewModel.actionState.postValue(1)
            }

            else -> {
                // The first time this runs, it stores a switch index of 0 and marks the switch
                // ready. After that it only opens currentUrl, which may be null.
                if (!TabManager.isSwitchReady()) {
                    MmkvStore.put(0, "KEY_CURRENT_INDEX_SWITCH")
                    TabManager.setSwitchReady(true)
                }
                val activity = viewModel.getHostActivity()
                activity?.openWebViewActivity(viewModel.currentUrl)
                viewModel.actionState.postValue(1)
            }
        }
    }
}
