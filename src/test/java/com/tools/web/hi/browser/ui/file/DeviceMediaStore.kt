package com.tools.web.hi.browser.ui.file

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/**
 * The device's media index (authority "media"), which Robolectric does not have: it answers a query
 * of the video, audio or image collection, or of the files collection (all of them), with the files
 * [add]ed to it, as the device indexes files placed in its storage.
 */
class DeviceMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val cursor = MatrixCursor(projection)
        for ((file, mime) in files.filter { uri.pathSegments.contains("file") || uri.pathSegments.contains(it.second.substringBefore('/')) }) {
            val row = mapOf(
                MediaStore.MediaColumns.DATA to file.absolutePath,
                MediaStore.MediaColumns.SIZE to file.length(),
                MediaStore.MediaColumns.MIME_TYPE to mime,
                MediaStore.MediaColumns.DATE_ADDED to file.lastModified() / 1000,
                MediaStore.MediaColumns.DATE_MODIFIED to file.lastModified() / 1000,
                android.provider.BaseColumns._ID to (files.indexOfFirst { it.first == file } + 1).toLong(),
            )
            cursor.addRow(projection!!.map { row[it] })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private val files = ArrayList<Pair<File, String>>()

        /** Indexes [file] under [mime] ("video/mp4", "audio/mpeg" ...) and registers the index. */
        fun add(file: File, mime: String) {
            if (files.isEmpty()) Robolectric.buildContentProvider(DeviceMediaStore::class.java).create(MediaStore.AUTHORITY)
            files.add(file to mime)
        }

        /** Runs the main looper, its clock moving on, until [done] holds (for at most 15 s). */
        fun await(done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + 15_000
            while (!done() && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            }
            return done()
        }

        /** The user grants the app all-files access (its settings page), which the file screens ask for. */
        fun grantAllFilesAccess() {
            deviceStorage()
            val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
            org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
                .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        }

        /**
         * The device has its primary shared storage, as every device does (Robolectric has none, and
         * the all-files access check reads it), and knows the app's own uid.
         */
        fun deviceStorage() {
            org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0")
            val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
            org.robolectric.Shadows.shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        }
    }
}
