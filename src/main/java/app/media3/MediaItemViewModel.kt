/*
 * Turns one StreamInfo download record into observable values for a list row, and carries out the
 * actions in the row's menu. The constructor fills these values from the entity. refresh() reads
 * the entity again after each change made here, pushes the new values and adds the entity to, or
 * removes it from, the parent's idSet. A menu click goes through dispatchMenuAction to
 * handleMenuAction, which either hands the item to the parent, starts the download again, or opens
 * a rename dialog that leads to startRename. startRename does its file and database work on
 * Dispatchers.IO and returns one boolean to onDownloadDone, which refreshes the row.
 */
package app.media3

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.data.DownloadQuery
import app.data.StreamInfo
import app.db.DbExecutor
import app.download.DownloadHelper
import app.download.EditTextDialogFragment
import app.event.DurationEvent
import app.feed.NewsFeedViewModel
import app.format.formatBytes
import app.popup.NaviPopupWindow
import app.popup.SortOption
import kotlin.jvm.internal.Ref.ObjectRef
import app.media.ProgressInfo
import app.media3.PlaylistAdapter.Companion.formatDuration
import app.util2.AppUtils
import app.widget.ObservableValue
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 下载列表中单个任务项的 ViewModel。
 *
 * 将 [StreamInfo] 数据实体适配为 UI 可观察的属性，
 * 并处理条目点击、操作菜单、重新下载、重命名以及时长更新。
 * 通过 [parent] 与父 ViewModel [NewsFeedViewModel] 通信以管理选中集合。
 *
 * @param parent 父 ViewModel 引用
 * @param entity 对应的数据实体 [StreamInfo]
 */
class MediaItemViewModel(
    var parent: NewsFeedViewModel,
    var entity: StreamInfo
) : BaseViewModel() {

    /** 当前显示的操作菜单 */
    private var popupWindow: NaviPopupWindow? = null

    /** 是否被选中状态 */
    val checked: ObservableValue<Boolean> = ObservableValue(false)

    /** 文件名属性 */
    val fileName: ObservableValue<String> = ObservableValue(entity.subtitle)

    /** 状态值为 9 或 5 时为 true */
    val isDownloadFinished: ObservableValue<Boolean> =
        ObservableValue(entity.retryLimit == 9 || entity.retryLimit == 5)

    /** 状态的显示文本 */
    val downloadStatusText: ObservableValue<String> = ObservableValue("")

    /** 格式化后的时长文本 */
    val elapsedText: ObservableValue<String> = ObservableValue(formatDuration(entity.timeoutMs))

    /** 状态值 */
    val downloadStatus: ObservableValue<Int> = ObservableValue(entity.retryLimit)

    /** 进度值 */
    val progressText: ObservableValue<Int> = ObservableValue(entity.position)

    /** 文件大小格式化文本 */
    val fileSizeText: ObservableValue<String> = ObservableValue(
        if (isDownloadFinished.value == true) "" else formatBytes(entity.bytesRead)
    )

    /** 备注文本（仅在 isDownloadFinished 为 false 时显示） */
    val remarkText: ObservableValue<String> = ObservableValue(
        if (isDownloadFinished.value != true) entity.title else ""
    )

    /** 操作项数据对象 */
    val actions: PlaybackSettingsHolder = PlaybackSettingsHolder(this)

    /**
     * 点击项目 — 交给父 ViewModel 切换选中状态
     */
    fun onItemClick(view: View) {
        // Selection changes go through the parent's onCheckedChange instead of writing checked
        // here; applyChecked in the companion uses the same call.
        parent.onCheckedChange(this)
    }

    /**
     * 点击「更多」按钮 — 弹出操作菜单
     */
    fun onMoreClicked(view: View, stream: StreamInfo) {
        // The stream comes from the binding rather than from entity, so the menu acts on whatever
        // record the view supplied.
        showItemMenu(view, stream)
    }

    /**
     * 显示操作菜单
     *
     * 第一项固定显示；此外根据文件是否存在：
     * - 文件不存在 → 显示重新下载选项
     * - 文件存在 → 显示重命名选项
     */
    private fun showItemMenu(view: View, stream: StreamInfo) {
        // Without an owner context no menu is shown; the context must also be a BaseActivity,
        // because the click callback casts it to one before dispatching.
        parent.getOwnerContext()?.let { ctx ->
            val options = ArrayList<SortOption>()
            // This first option is always added; handleMenuAction passes it to the parent's
            // notifyItemClick.
            options.add(
                SortOption(
                    2131232270,
                    null,
                    ctx.getString(2131952211)
                )
            )

            // fallbackText holds the file path, so the second option depends on the file on disk:
            // a missing file offers the re-download option, an existing one the rename option, and
            // the list always has exactly two entries.
            if (!File(stream.fallbackText).exists()) {
                // 文件不存在，显示重新下载选项
                options.add(
                    SortOption(
                        2131232347,
                        null,
                        ctx.getString(2131952251)
                    )
                )
            } else {
                // 文件存在，显示重命名选项
                options.add(
                    SortOption(
                        2131232893,
                        null,
                        ctx.getString(2131952020)
                    )
                )
            }

            // The callback gets the clicked index and the same options list, so handleMenuAction
            // can map that index back to an icon id.
            val popupWindow = NaviPopupWindow(
                ctx,
                options,
                { adapter, itemView, which ->
                    dispatchMenuAction(options, this, stream, ctx as BaseActivity<*, *>, adapter, itemView, which)
                },
                false
            )
            // Kept so handleMenuAction can dismiss the menu after an action; showing another menu
            // replaces the reference to the earlier one.
            this.popupWindow = popupWindow
            popupWindow.show(view)
        }
    }

    /**
     * 刷新项目 — 更新所有 observable 属性
     *
     * 读取 [entity] 的最新状态并同步到对应的 observable 属性上，
     * 同时根据状态把 [entity] 加入或移出 [NewsFeedViewModel.idSet]。
     */
    /** The download this row shows. */
    fun item() = entity

    /**
     * Reads entity into every observable; callers change entity first (re-download sets
     * retryLimit, rename sets subtitle and fallbackText) and then call this.
     */
    fun refresh() {
        fileName.value = entity.subtitle
        downloadStatus.value = entity.retryLimit
        progressText.value = entity.position

        // Status 9 or 5 counts as finished; the status text, size and remark below all branch on
        // this value, so it is set before them.
        isDownloadFinished.value = entity.retryLimit == 9 || entity.retryLimit == 5

        // 设置状态文字
        if (isDownloadFinished.value == true) {
            // Status text is written only for finished rows: 5 gets one string and 9 the other,
            // and an unfinished row keeps whatever text it already had.
            if (entity.retryLimit == 5) {
                downloadStatusText.value =
                    AppUtils.getContext().getString(2131952592)
            } else {
                downloadStatusText.value =
                    AppUtils.getContext().getString(2131952215)
            }
        }

        // 更新时长（仅非负值）
        val during = entity.timeoutMs
        // A negative timeoutMs leaves the previous elapsed text in place; for example, -1 does not
        // overwrite a duration already shown.
        if (during >= 0) {
            elapsedText.value = formatDuration(during)
        }

        // 更新文件大小和备注
        if (isDownloadFinished.value == true) {
            // Finished rows blank the size and remark, which matches the constructor's starting
            // values for the same state.
            fileSizeText.value = ""
            remarkText.value = ""
        } else {
            fileSizeText.value = formatBytes(entity.bytesRead)
            remarkText.value = entity.title
        }

        // 管理选中集合：状态为 4 或 5 时移除，否则加入
        if (entity.retryLimit == 4 || entity.retryLimit == 5) {
            // Status 4 or 5 takes the entity out of the parent's idSet, and any other status puts
            // it in; selectedCount is then reassigned from idSet.size rather than adjusted by one.
            parent.idSet.remove(entity)
            parent.selectedCount.value = parent.idSet.size
        } else {
            parent.idSet.add(entity)
            parent.selectedCount.value = parent.idSet.size
        }
    }

    /**
     * 重命名文件
     *
     * 在 IO 线程中执行文件重命名和数据库更新，完成后刷新条目。
     * 流程：
     * 1. 非 m3u8 文件：已有同名记录时不重命名
     * 2. 在文件系统中执行 [File.renameTo]
     * 3. 更新下载表和文件表中的记录；m3u8 文件额外更新记录表和 [StreamInfo.session]
     * 4. 更新 [stream] 的名称和路径
     *
     * @param extension 文件扩展名
     * @param stream 该项对应的数据实体
     * @param path 原文件名（ObjectRef 包装）
     * @param newName 用户输入的新文件名（不含扩展名）
     */
    private fun startRename(
        extension: String, stream: StreamInfo,
        path: ObjectRef<String>, newName: String
    ) {
        // The flow body runs on Dispatchers.IO through flowOn, while collect, and with it
        // refresh(), runs in this coroutineScope's context.
        coroutineScope.launch {
            flow {
                // For example, newName "clip2" with extension "mp4" gives "clip2.mp4".
                val name = newName + "." + extension  // 拼接完整文件名
                val parentUrl = stream.language
                // The old path is copied into a local before stream.fallbackText is overwritten at
                // the end, so the file-table lookup below still finds the old record.
                val fileName = stream.fallbackText  // 原文件路径
                val file = File(fileName)
                // Only m3u8 renames skip the duplicate-name check and update the task holder and
                // the session name.
                val isM3U8 = extension == "m3u8"

                val lock = RensaTro.lock
                // 非 M3U8 文件：已有同名记录时不重命名
                if (!isM3U8) {
                    val downloadDao = lock.getInstance().downloadDao()
                    // Looks up download records for the new full name with query kind 5; any match
                    // ends the flow with false before the file is touched.
                    val models = DbExecutor.execute(
                        downloadDao.primary as RensaTro_Impl,
                        true,
                        false,
                        DownloadQuery(name, 5)
                    ) as List<*>
                    if (models.isNotEmpty()) {
                        // Every exit emits exactly one boolean, so collect runs once per rename.
                        emit(false)
                        return@flow
                    }
                }
                // 在文件系统中重命名文件
                val desFile = File(file.parent, name)
                // The new file stays in the same directory; if renameTo fails, nothing in the
                // database is changed.
                if (!file.renameTo(desFile)) {
                    emit(false)
                    return@flow
                }
                // 更新下载表
                val downloadModels =
                    lock
                        .q()
                        .downloadDao()
                        .findDownloads(parentUrl, path.element)
                // The download record is found by source address and original name (path.element),
                // and only the first match is rewritten.
                if (downloadModels.isNotEmpty()) {
                    downloadModels[0].subtitle = name
                    downloadModels[0].fallbackText = desFile.absolutePath
                    lock
                        .q()
                        .downloadDao()
                        .update(downloadModels[0])
                }

                // 更新文件表
                val downloadFiles =
                    lock
                        .q()
                        .dataHub()
                        .findFileByPath(fileName)
                // The file-table record is found by the old absolute path; if there is no record,
                // nothing is written.
                if (downloadFiles != null) {
                    downloadFiles.path = desFile.absolutePath
                    downloadFiles.fileName = name
                    lock
                        .q()
                        .dataHub()
                        .insertOrUpdateFile(downloadFiles)
                }
                // M3U8 文件：额外更新记录表
                if (extension == "m3u8") {
                    // The task-holder entry is keyed like the download record, by source address
                    // and original name.
                    val position = lock.getInstance().taskHolder().findByKeys(parentUrl, path.element)
                    if (position != null) {
                        position.name = name
                        lock.getInstance().taskHolder().save(position)
                    }

                    val model = stream.session
                    // The session name follows the new name, and handleMenuAction reads it as the
                    // task's file name on a later re-download.
                    model?.name = name
                }
                // 更新已绑定的数据模型（路径和名称）
                stream.subtitle = name
                // The bound stream is updated last, after every lookup that needs the old name and
                // path; refresh() then shows the new name.
                stream.fallbackText = desFile.absolutePath
                emit(true)
            }   .flowOn(Dispatchers.IO)
                .collect {
                    // This is called whether or not the rename succeeded.
                    onDownloadDone(this@MediaItemViewModel, it)
                }
        }
    }

    /**
     * 更新时长：刷新显示文本、写回 [entity]，并在后台执行 [DurationUpdateJob]
     */
    fun updateDuration(newDuring: DurationEvent) {
        // The text and entity change at once on the caller's thread; only DurationUpdateJob runs
        // in ToastHelper's scope, and because it gets this view model it sees the new timeoutMs.
        elapsedText.value = formatDuration(newDuring.duration)
        entity.timeoutMs = newDuring.duration
        ToastHelper.scope.launch {
            DurationUpdateJob(this@MediaItemViewModel).run()
        }
    }

    companion object {
        /** Sets the item's checked state from its check box; the parent counts the change. */
        @JvmStatic
        fun applyChecked(viewModel: MediaItemViewModel, checked: Boolean) {
            // Only a real change reaches the parent, so a binding that re-applies the current
            // value does not call onCheckedChange again.
            if (viewModel.checked.value != checked) viewModel.parent.onCheckedChange(viewModel)
        }

        /**
         * 重命名流程结束后的回调 — 刷新条目
         */
        fun onDownloadDone(viewModel: MediaItemViewModel, renamed: Boolean) {
            // The renamed flag is passed on, but refreshItem does not read it, so the row is
            // refreshed from entity in both cases.
            refreshItem(viewModel, renamed)
        }

        /**
         * 刷新条目
         */
        private fun refreshItem(viewModel: MediaItemViewModel, renamed: Boolean) {
            viewModel.refresh()
        }

        /** The rename prompt's confirm with the original name held in a ValueHolder. */
        @JvmStatic
        fun handleAction(viewModel: MediaItemViewModel, extension: String, stream: StreamInfo, path: holders.ValueHolder, newName: String) {
            // Copies the holder's value into an ObjectRef; the value must be a String, or the cast
            // throws.
            val original = ObjectRef<String>()
            original.element = path.value as String
            onRenameRequested(viewModel, extension, stream, original, newName)
        }

        /**
         * 重命名对话框确认后的回调
         */
        fun onRenameRequested(
            viewModel: MediaItemViewModel,
            extension: String, stream: StreamInfo, path: ObjectRef<String>, newName: String
        ) {
            // startRename is private, so this companion function is how the dialog callback and
            // handleAction reach it.
            viewModel.startRename(extension, stream, path, newName)
        }

        /**
         * 菜单项点击
         */
        fun dispatchMenuAction(
            options: ArrayList<SortOption>,
            viewModel: MediaItemViewModel,
            stream: StreamInfo,
            activity: BaseActivity<*, *>, adapter: BaseQuickAdapter<*, *>, view: View, which: Int
        ) {
            handleMenuAction(options, viewModel, stream, activity, adapter, view, which)
        }

        /**
         * 分发菜单操作。根据所选图标决定执行的动作：
         * - 2131232270 → 交给父 ViewModel 处理条目
         * - 2131232347 → 重新发起下载
         * - 2131232893 → 弹出重命名对话框
         * 最后关闭菜单。
         *
         * @param options 菜单选项列表
         * @param stream 操作项对应的数据实体
         * @param activity 当前宿主 Activity，用于下载和显示对话框
         * @param adapter 菜单列表的适配器（未使用）
         * @param view 被点击的菜单项视图（未使用）
         * @param which 点击选项的位置索引
         */
        private fun handleMenuAction(
            options: ArrayList<SortOption>,
            viewModel: MediaItemViewModel,
            stream: StreamInfo,
            activity: BaseActivity<*, *>, adapter: BaseQuickAdapter<*, *>, view: View, which: Int
        ) {
            // Options are matched by icon id, not by index; an icon id with no branch here only
            // dismisses the menu.
            when (options[which].iconRes) {
                2131232270 -> {
                    viewModel.parent.notifyItemClick(viewModel.entity)
                }

                // data: addresses go straight to DownloadHelper.downloadFile with the current
                // name; only the other branch sets status 1 and refreshes the row.
                2131232347 -> {
                    // 重新下载
                    if (stream.language.startsWith("data:")) {
                        // data: 地址直接下载
                        DownloadHelper.downloadFile(
                            stream.language, stream.subtitle,
                            ViewClickListener(viewModel, 0)
                        )
                    } else {
                        // With a session, the task reuses its dir and name, and the file name is
                        // forced to m3u8: "show.ts" becomes "show.m3u8", while "show.m3u8" is kept
                        // as is.
                        if (stream.session != null) {
                            // 带 session 时附带参数下载，文件名使用 .m3u8 扩展名
                            val taskParams = ProgressInfo()
                            taskParams.savePath = stream.session?.dir
                            taskParams.fileName = stream.session?.name ?: ""
                            val file = File(stream.subtitle)
                            var name = file.nameWithoutExtension
                            val extendsName = file.extension
                            name =
                                if (extendsName != "m3u8") name + ".m3u8" else stream.subtitle

                            DownloadHelper.startDownloadWithDefaults(
                                activity,
                                name,
                                stream.language, taskParams
                            )
                        } else {
                            DownloadHelper.startDownloadWithDefaults(
                                activity, stream.subtitle,
                                stream.language
                            )
                        }
                        // Status 1 is neither finished nor 4 or 5, so refresh() shows the size and
                        // remark again and adds the entity to the parent's idSet.
                        stream.retryLimit = 1
                        viewModel.refresh()
                    }
                }

                2131232893 -> {
                    // 重命名 — 弹出输入框
                    val path = ObjectRef<String>()
                    // path keeps the original name, which startRename needs to find the existing
                    // records after the file is renamed.
                    path.element = stream.subtitle
                    // 提取扩展名：最后一个 '.' 之后的部分；'.' 不存在或位于开头时为空
                    var extension = ""
                    val filename = path.element
                    if (filename.length != 0) {
                        val dot = filename.lastIndexOf('.')
                        // A dot at index 0 leaves the extension empty, so ".nomedia" keeps its
                        // whole name, while "clip.mp4" has its dot at 4 and yields "mp4".
                        if (1 <= dot) {
                            extension = filename.substring(dot + 1)
                        }
                    }
                    // Strips the extension and its dot: for "clip.mp4", lastIndexOf("mp4") is 5,
                    // so substring(0, 4) gives "clip".
                    val oldName: String =
                        if (extension.length > 0)
                            path.element.substring(
                                0, path.element.lastIndexOf(extension) - 1
                            )
                        else path.element
                    // 弹框显示不含扩展名的文件名
                    val editDialog = EditTextDialogFragment()
                    // The dialog edits only the base name; the extension and the original path are
                    // captured here and joined again in startRename.
                    editDialog.setEditData(oldName) { name ->
                        onRenameRequested(viewModel, extension, stream, path, name)
                    }
                    editDialog.showSafely(activity.supportFragmentManager)
                }
            }
            // Runs after every branch, including an unmatched icon id, so the menu closes once any
            // option is picked.
            viewModel.popupWindow?.dismiss()
        }
    }
}
