/*
 * Bundles several unrelated callbacks into one function object. caseIndex picks the branch in
 * invoke, and firstArg, secondArg and thirdArg carry that branch's captured values, each cast to
 * the type the branch expects. The branches cover a single-row database lookup, a translate
 * trigger, a URL change check, a one-shot location result, a video quality popup, two list picker
 * selections, an image load result and the naming of a downloaded file. Only the secondary
 * constructor fixes a case (1). Other cases rely on callers passing matching values, because a
 * value of the wrong type fails its cast with ClassCastException.
 */
package app.data

import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemViewHolder
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.base.BaseActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView
import app.browser.ads.AppHelper
import app.browser.ads.AppScope
import app.browser.ads.SearchEngine
import app.browser.task.FileNameResolver
import focus.FocusTag
import java.io.File
import app.sniff.MultiActionListener
import app.sniff.ClaritySelectLambda
import location.ErrorCode
import android.os.Handler as LocationTimeoutHandler
import locationrequest.DataCollectionState
import app.locale.TranslateManager
import app.dialogs.ListFragment
import app.dialogs.OptionsAdapter
import app.dialog.ItemAdapter
import app.dialog.ItemListFragment
import app.dialog.ItemViewHolder as PickerViewHolder
import app.ui.binding.InitFlags
import app.ui.binding.MainContentBinding
import app.download.TrackViewModel
import tracking.TrackViewModelTask
import app.translate.TranslateViewModel
import app.util2.AppUtils
import viewtag.getViewTags

/**
 * caseIndex must match the types held in the three arguments. Any value outside 0 to 7 falls
 * through to the file-naming branch.
 */
class DispatchingCallback(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : (Any?) -> Any? {

    /**
     * Stores the language as firstArg, the activity as secondArg and the view model as thirdArg,
     * which matches the casts in case 1.
     */
    constructor(baseActivity: BaseActivity<*, *>, translateViewModel: TranslateViewModel, sourceLanguage: String) : this(
        caseIndex = 1,
        firstArg = sourceLanguage,
        secondArg = baseActivity,
        thirdArg = translateViewModel,
    )

    override fun invoke(arg: Any?): Any? {
        val secondArg = this.secondArg
        val thirdArg = this.thirdArg
        val firstArg = this.firstArg
        return when (caseIndex) {
            0 -> {
                val connection = arg as androidx.sqlite.SQLiteConnection
                // order by i desc together with limit 1 returns only the matching row with the
                // largest i.
                val statement = connection.prepare("select * from h where d = ? and b = ? and c = ? order by i desc limit 1")
                try {
                    // A null argument binds SQL NULL. Because d = NULL never matches in SQL, a
                    // null filter yields no row and the branch returns null.
                    if (firstArg == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, firstArg as String)
                    }
                    if (secondArg == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, secondArg as String)
                    }
                    if (thirdArg == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, thirdArg as String)
                    }
                    val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "a")
                    val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "b")
                    val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "c")
                    val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "d")
                    val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "e")
                    val idx5 = androidx.room.util.getColumnIndexOrThrow(statement, "f")
                    val idx6 = androidx.room.util.getColumnIndexOrThrow(statement, "g")
                    val idx7 = androidx.room.util.getColumnIndexOrThrow(statement, "h")
                    val idx8 = androidx.room.util.getColumnIndexOrThrow(statement, "i")
                    val idx9 = androidx.room.util.getColumnIndexOrThrow(statement, "j")
                    // Only the first row is read, and no row gives null.
                    if (statement.step()) {
                        // A cached translation (table h): type, tag and remark are non-null, so a
                        // NULL column fails here
                        DownloadTask().apply {
                            id = statement.getLong(idx0)
                            type = (if (statement.isNull(idx1)) null else statement.getText(idx1))!!
                            tag = (if (statement.isNull(idx2)) null else statement.getText(idx2))!!
                            name = if (statement.isNull(idx3)) null else statement.getText(idx3)
                            url = if (statement.isNull(idx4)) null else statement.getText(idx4)
                            iconUrl = if (statement.isNull(idx5)) null else statement.getText(idx5)
                            uuid = if (statement.isNull(idx6)) null else statement.getText(idx6)
                            progressState = statement.getLong(idx7).toInt()
                            createTime = statement.getLong(idx8)
                            remark = (if (statement.isNull(idx9)) null else statement.getText(idx9))!!
                        }
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // arg is the new text and may be null; the activity, view model and source language
            // come from the constructor.
            1 -> TranslateViewModel.translateIfTextChanged(
                secondArg as BaseActivity<*, *>,
                thirdArg as TranslateViewModel,
                firstArg as String,
                arg as String?,
            )
            2 -> {
                val pageUrl = arg as String
                val webUrl = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val currentUrl = firstArg as String
                // An empty firstArg leaves the page URL unchanged; otherwise firstArg is appended
                // after a dot, so pageUrl "x" and firstArg "y" give "x.y".
                val resolvedUrl = if (currentUrl.isEmpty()) {
                    pageUrl
                } else {
                    "$pageUrl.$currentUrl"
                }
                webUrl.element = resolvedUrl
                // secondArg is a shared Ref holding the URL to compare against. An equal result
                // does nothing; any other result hands a TrackViewModelTask to Lb.G_2.x, built
                // with the page URL and a Ref holding the resolved URL.
                if (resolvedUrl == (secondArg as kotlin.jvm.internal.Ref.ObjectRef<*>).element) {
                    Unit
                } else {
                    Lb.G_2.x(
                        AppScope.instance,
                        null,
                        null,
                        TrackViewModelTask(thirdArg as TrackViewModel, pageUrl, null, webUrl),
                        3,
                    )
                    Unit
                }
            }
            3 -> {
                // arg is the collected location, or null when none was obtained.
                val location = arg as Location?
                val state = firstArg as DataCollectionState
                (state.timeoutHandler as LocationTimeoutHandler).removeMessages(1)
                // finished is a one-element flag shared through the state. The first call sets it,
                // stops collection and reports a result, while later calls only remove pending
                // messages with what 1 from the timeout handler.
                val done = state.finished as BooleanArray
                if (!done[0]) {
                    done[0] = true
                    state.stop()
                    // A null location is reported as ERROR_WHILE_ACQUIRING_POSITION through
                    // thirdArg instead of going to secondArg.
                    if (location != null) {
                        (secondArg as (Location) -> Unit).invoke(location)
                    } else {
                        (thirdArg as (ErrorCode) -> Unit).invoke(ErrorCode.ERROR_WHILE_ACQUIRING_POSITION)
                    }
                }
                Unit
            }
            4 -> {
                val anchor = arg as View
                val playerView = firstArg as NativeVideoPlayerView
                val payload = playerView.videoData
                val qualityList = payload?.qualityList
                // With no video data or no quality list, nothing is shown. Otherwise the popup
                // opens on the current clarity index, and a ClaritySelectLambda built from the
                // player, binding and flags handles the pick.
                if (qualityList != null) {
                    playerView.showPopup(
                        anchor = anchor,
                        title = AppUtils.getAppContext().getString(R.string.vp_resolutions),
                        items = qualityList,
                        initialIndex = playerView.clarityIndex,
                        callback = ClaritySelectLambda(
                            playerView,
                            secondArg as MainContentBinding,
                            thirdArg as InitFlags,
                            0,
                        ),
                    )
                }
                Unit
            }
            5 -> {
                // layoutPosition can be out of range, such as -1 for a holder with no position.
                // getOrNull turns that into null, so no item is delivered, but the dialog is still
                // dismissed.
                val item = (thirdArg as ItemViewHolder).layoutPosition.let { index ->
                    (secondArg as OptionsAdapter).items.getOrNull(index)
                } as SearchEngine?
                val dialog = firstArg as ListFragment
                if (item != null) {
                    dialog.onItemSelected?.invoke(item)
                }
                dialog.dismissAllowingStateLoss()
                Unit
            }
            6 -> {
                val viewHolder = firstArg as PickerViewHolder
                // Tapping the row that is already selected neither calls the items callback nor
                // dismisses. In both cases the selection moves to this row and the whole list is
                // redrawn, and layoutPosition must be a valid index into items.
                if (viewHolder.layoutPosition != (secondArg as ItemAdapter).selectedPosition) {
                    (thirdArg as ItemListFragment).items?.invoke(secondArg.items[viewHolder.layoutPosition])
                    (thirdArg as ItemListFragment).dismissAllowingStateLoss()
                }
                secondArg.selectedPosition = viewHolder.layoutPosition
                secondArg.notifyDataSetChanged()
                Unit
            }
            7 -> {
                // arg is the Result of an image load.
                val configState = arg as Result<*>
                // The callback receives true unless the image load failed.
                val isAppConfig = configState.isSuccess
                val resultCallback = firstArg as ((Boolean) -> Unit)?
                if (isAppConfig) {
                    resultCallback?.invoke(true)
                } else {
                    resultCallback?.invoke(false)
                }
                // A failed load stores null as the drawable.
                val resolvedConfig = if (configState.isFailure) {
                    null
                } else {
                    // A loaded value must be a Drawable or null, otherwise the cast throws.
                    configState.getOrNull() as Drawable?
                }
                // The tag pairs thirdArg with the drawable and is stored on the ImageView under
                // R.id.qd_child_bean.
                val focusTag = FocusTag(thirdArg, resolvedConfig)
                (secondArg as ImageView).getViewTags().put(R.id.qd_child_bean, focusTag)
                Unit
            }
            else -> {
                val downloadedFile = arg as File
                // Without storage access, the file keeps its downloaded name and the name is
                // passed to k instead of l.
                val hasAccess = AppHelper.hasStorageAccess()
                val resolver = firstArg as FileNameResolver
                val successCallback = thirdArg as (File) -> Unit
                if (hasAccess) {
                    val extractedName = FileNameResolver.resolveFileName(resolver, secondArg as Uri)
                    // A null or empty resolved name keeps the downloaded file unchanged.
                    if (extractedName != null && extractedName.isNotEmpty()) {
                        val cacheDir = TranslateManager.cacheDir
                        var target = File(cacheDir, extractedName)
                        // Unless the target's extension is "pdf", the name is rebuilt from the
                        // extracted name without its extension plus ".pdf", so the target always
                        // ends in .pdf.
                        if (target.extension != "pdf") {
                            // For example, "report.docx" becomes "report.pdf" in the cache
                            // directory, while "a.pdf" is kept as is.
                            target = File(cacheDir, File(extractedName).nameWithoutExtension + ".pdf")
                        }
                        // If the rename fails, target falls back to the original downloaded file,
                        // so tempFile, the reported name and the callback all refer to that file.
                        if (!downloadedFile.renameTo(target)) {
                            target = downloadedFile
                        }
                        // Every path sets tempFile and reports a file name before calling
                        // successCallback with the same file.
                        resolver.tempFile = target
                        resolver.fileNameState.l(target.name)
                        successCallback.invoke(target)
                    } else {
                        resolver.tempFile = downloadedFile
                        resolver.fileNameState.l(downloadedFile.name)
                        successCallback.invoke(downloadedFile)
                    }
                } else {
                    resolver.tempFile = downloadedFile
                    resolver.fileNameState.k(downloadedFile.name)
                    successCallback.invoke(downloadedFile)
                }
                Unit
            }
        }
    }
}
