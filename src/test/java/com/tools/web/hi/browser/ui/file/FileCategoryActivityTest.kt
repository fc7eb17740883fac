package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media3.DocumentScanner
import app.media3.ItemViewModel
import app.media3.PlaylistViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileCategoryActivityTest {

    // Each test starts the app anew (AppProcess).
    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun documentsCategoryListsTheScannedPdfs() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // On a device utilcode's provider (in the manifest) keeps the application; Robolectric starts no provider.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        val dir = context.getExternalFilesDir("document")!!
        val pdf = File(dir, "report.pdf").apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
        File(dir, "photo.jpg").writeBytes(ByteArray(16))
        runBlocking(Dispatchers.IO) { DocumentScanner.scanDocuments() }

        val intent = Intent(context, FileCategoryActivity::class.java).putExtra("KEY_CATEGORY_TYPE", 3)
        val activity = Robolectric.buildActivity(FileCategoryActivity::class.java, intent).setup().get()
        val model = activity.viewModel as PlaylistViewModel
        val deadline = System.currentTimeMillis() + 10_000
        while (model.items.none { it is ItemViewModel } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(pdf.absolutePath), model.items.map { (it as ItemViewModel).entity.path })
    }
}
