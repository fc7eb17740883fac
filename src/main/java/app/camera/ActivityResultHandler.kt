/*
 * Routes activity results to the screen or view model that asked for them. The kind picks how the
 * result is cast and also how target is cast, so each caller must pair them the way the matching
 * branch expects. Any kind outside 0 to 5 is handled as a file pick for a focus screen.
 */
package app.camera

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads2.AdManager as AdsController
import app.ai.AiResultCallback
import app.bookmark.CreateFolderResult
import app.bookmark.SelectFolderResult
import app.bookmark.EntityViewModel
import app.bookmark.FolderViewModel
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.feedback.FeedbackViewModel
import com.blankj.utilcode.util.UriUtils
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.focus.FocusActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ActivityResultHandler(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(res: Any?) {
        val act = target
        when (kind) {
            0 -> {
                val uri = res as Uri?
                if (uri != null) {
                    val activity = act as CameraTransActivity
                    // State 1 is set before the copy starts. rotateImageFile sets it back to 0
                    // when the copy, decode or display fails.
                    activity.viewModel.translateState.value = 1
                    val type = activity.contentResolver.getType(uri)
                    // The extension is only used to name the cached copy of the picked image.
                    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                    ToastHelper.scope.launch { rotateImageFile(extension, activity, uri) } //图像旋转处理
                }
            }
            1 -> {
                val result = res as ActivityResult?
                val reality = Ref.BooleanRef()
                val selfClose = Ref.BooleanRef()
                val activity = act as AiCenterActivity
                // The flag is read and then cleared at once, so it applies only to this result.
                // The captured value reaches AiResultCallback after the dialog step.
                selfClose.element = activity.closeBySelf
                activity.closeBySelf = false
                AppHelper.showDialogThen(
                    activity,
                    AdsController.showInterstitialAd(
                        activity, "HB_PDF_scanner_back_insert", showNow = true
                    ),
                    false,
                    AiResultCallback(activity, reality, result, selfClose, 1)
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = act as (ActivityResult?) -> Unit
                // Here target itself is the handler, and a null result is passed through
                // unchanged.
                callback.invoke(res as ActivityResult?)
            }
            3 -> {
                // Unlike the Uri kinds, this cast needs a non-null result; a null result throws
                // here.
                val result = res as SelectFolderResult
                // The picked folder's id becomes the folder the bookmark sits in.
                val text = result.bookmark?.folderId
                if (!text.isNullOrEmpty()) {
                    val viewModel = act as EntityViewModel
                    // With no entity loaded, only the path text is updated.
                    viewModel.entity?.setFolderName(text)
                    // bookmark!! cannot fail here, because a non-empty id implies a non-null
                    // bookmark.
                    viewModel.pathText.value = result.bookmark!!.title ?: ""
                }
            }
            4 -> {
                val result = res as CreateFolderResult
                // Trimming turns whitespace-only input into an empty string, so "  " is ignored
                // while " Work " searches for "Work".
                val text = result.text?.trim()?.toString()
                if (!text.isNullOrEmpty()) {
                    (act as FolderViewModel).startSearch(text)
                }
            }
            5 -> {
                FeedbackViewModel.onImagePicked(act as FeedbackViewModel, res as Uri?)
            }
            else -> {
                val activity = act as FocusActivity
                val uri = res as Uri?
                if (uri != null) {
                    try {
                        // uri2File can throw for a URI it cannot map to a file. The error is
                        // printed and handlePickedFile is not called.
                        activity.handlePickedFile(UriUtils.uri2File(uri), null)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
