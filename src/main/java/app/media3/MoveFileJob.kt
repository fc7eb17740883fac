/*
 * Renames a media file and keeps the download table, the file table and the given MediaItem
 * pointing at the new name. Four cases abort before any record is touched: an existing target
 * file, an existing record for the target path, a failed File.renameTo, or a missing pendingUri.
 * In each of these the job switches to Dispatchers.Main, runs a dismiss action on the activity and
 * returns. On success, the records found by oldPath are rewritten, item is updated, and
 * MediaFileAdapterRefreshAction runs on Main.
 */
package app.media3

import android.content.ContentValues
import app.data.DownloadQuery
import app.data.MediaItem
import app.db.DbExecutor
import kotlin.jvm.internal.Ref.ObjectRef
import com.liulishuo.okdownload.OkDownloadProvider
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 重命名文件的协程任务：目标目录中已有同名文件、或已有指向目标路径的记录时中止；
 * 否则重命名文件（或通过 MediaStore 修改显示名），同步数据库记录与 [item]，最后回到主线程。
 *
 * @param sourceFile 原文件
 * @param newName 用户输入的新文件名
 * @param useFileSystem 为 true 时使用 [File.renameTo]，否则通过 MediaStore 修改显示名
 * @param activity 媒体文件页面
 * @param oldPath 用于在数据库中查找对应记录的原路径
 * @param item 需要同步更新文件名和路径的文件记录
 */
class MoveFileJob(
    private val sourceFile: ObjectRef<File>,
    private val newName: String,
    private val useFileSystem: Boolean,
    private val activity: MediaFileAllActivity,
    private val oldPath: ObjectRef<String>,
    private val item: MediaItem
) {
    /**
     * 执行重命名。
     *
     * 流程：
     * 1. 目标目录下已存在同名文件时，切换到 Main 线程执行 [MediaFileDismissAction] 后结束
     * 2. 数据库中已有指向目标路径的记录时，切换到 Main 线程执行 [MediaFileRefreshDismissAction] 后结束
     * 3. 根据 [useFileSystem] 选择重命名方式
     * 4. 更新下载表与文件表中的记录，并同步 [item]
     * 5. 切换到 Main 线程执行 [MediaFileAdapterRefreshAction]
     */
    suspend fun run() {
        // 目标目录中已有同名文件时不重命名
        val file = File(sourceFile.element.parent, newName)
        // An existing target file ends the job through MediaFileDismissAction, as do a failed
        // rename and a missing pendingUri.
        if (file.exists()) {
            withContext(Dispatchers.Main) {
                MediaFileDismissAction(activity, null).invokeSuspend(Unit)
            }
            return
        }

        // 已有指向目标路径的记录时不重命名
        val dbLock = RensaTro.lock
        val dataHub = dbLock.getInstance().dataHub()
        val absolutePath = File(sourceFile.element.parent, newName).absolutePath
        // Counts records that already hold the target absolute path (query kind 8); a positive
        // count aborts before the file is changed.
        val count = DbExecutor.execute(
            dataHub.primary as RensaTro_Impl,
            true,
            false,
            DownloadQuery(absolutePath, 8)
        ) as Int
        if (count > 0) {
            withContext(Dispatchers.Main) {
                MediaFileRefreshDismissAction(activity, null).invokeSuspend(Unit)
            }
            return
        }

        // 计算新文件的 File 对象（新路径）
        val newFile = File(sourceFile.element.parent, newName)
        // The records below are rewritten to newFile's path once either branch has renamed the file.
        if (useFileSystem) {
            // On failure, the records are left as they were.
            if (!sourceFile.element.renameTo(newFile)) {
                withContext(Dispatchers.Main) {
                    MediaFileDismissAction(activity, null).invokeSuspend(Unit)
                }
                return
            }
        } else {
            // 通过 MediaStore 修改显示名
            val uri = activity.pendingUri
            if (uri != null) {
                // This branch renames through the content resolver on activity.pendingUri instead
                // of sourceFile: the first update marks the item pending, and the second sets the
                // display name and clears pending in one call.
                val resolver = OkDownloadProvider.context.contentResolver
                val values = ContentValues()
                // 先将文件标记为 pending=1
                values.put("is_pending", 1)
                resolver.update(uri, values, null as String?, null as Array<String?>?)
                values.clear()
                // 更新文件名称
                values.put("_display_name", newName)
                // 再将文件标记为 pending=0
                values.put("is_pending", 0)
                resolver.update(uri, values, null as String?, null as Array<String?>?)
            } else {
                withContext(Dispatchers.Main) {
                    MediaFileDismissAction(activity, null).invokeSuspend(Unit)
                }
                return
            }
        }

        // 更新下载表中的记录（如果存在）
        val recordDao = dbLock.getInstance().downloadDao()
        // Records are looked up by oldPath, not by sourceFile, and only the first download record
        // found is rewritten.
        val previousDownloadItems = recordDao.findByPath(oldPath.element)
        if (previousDownloadItems.size > 0) {
            // 更新记录的名称和文件路径
            previousDownloadItems[0].subtitle = newName
            previousDownloadItems[0].fallbackText = newFile.absolutePath
            dbLock.getInstance().downloadDao().update(previousDownloadItems[0])
        }

        // 更新文件表中的记录（如果存在）
        var fileRecord: MediaItem? = null
        try {
            fileRecord = dbLock.getInstance().dataHub().findFileByPath(oldPath.element)
        } catch (t: Throwable) {
            // 查询失败时按无记录处理
        }
        if (fileRecord != null) {
            fileRecord.fileName = newName
            fileRecord.path = newFile.absolutePath
            // Writes the changed record back with its new path and name.
            dbLock.getInstance().dataHub().insertOrUpdateFile(fileRecord)
        }

        // 同步更新传入的文件记录
        item.fileName = newName
        item.path = newFile.absolutePath

        // 切换回 Main 线程
        withContext(Dispatchers.Main) {
            // Reached only after a successful rename and record update.
            MediaFileAdapterRefreshAction(activity, null).invokeSuspend(Unit)
        }
    }
}
