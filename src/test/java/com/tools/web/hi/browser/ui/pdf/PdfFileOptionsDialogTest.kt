package com.tools.web.hi.browser.ui.pdf

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.browser.task.PdfFileItem
import app.browser.task.PdfFileOptionsDialog
import app.dialogs.ConfirmDialogFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi

/** A PDF's row and its options, from its row's more button. A class (a process) of its own: the document scan runs once a process. */
@RunWith(RobolectricTestRunner::class)
class PdfFileOptionsDialogTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aRowsMoreButtonOpensItsOptionsAndDeleteRemovesTheFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        com.tools.web.hi.browser.ui.file.DeviceMediaStore.deviceStorage()
        val pdf = File(context.getExternalFilesDir("document")!!, "invoice.pdf").apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
        pdf.setLastModified(java.time.LocalDateTime.of(2024, 3, 5, 12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        val activity = Robolectric.buildActivity(PdfFileListActivity::class.java).setup().get()
        val list = activity.binding.list
        LoopbackApi.await { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The row's more button (its visible image beside the texts) opens the PDF's options.
        val row = (list.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // The row and the options show the day the file was last changed.
        assertEquals("03/05/2024", ((row.getChildAt(1) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).let { it as android.widget.TextView }.text.toString())
        val more = row.getChildAt(3)
        assertTrue(more.isShown && more.width > 0 && more.height > 0)
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = activity.supportFragmentManager.fragments.filterIsInstance<PdfFileOptionsDialog>().single()
        assertEquals("invoice.pdf", options.binding!!.secondValueView.text.toString())
        assertEquals("03/05/2024", options.binding!!.firstValueView.text.toString())

        // Its delete row asks first; confirmed, the file is deleted and its row leaves the list.
        val delete = options.binding!!.llDelete
        assertTrue(delete.isShown && delete.width > 0 && delete.height > 0)
        delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().binding.btnConfirm.performClick()
        LoopbackApi.await { !pdf.exists() && activity.viewModel.pdfFiles.none { it is PdfFileItem } }
        assertFalse(pdf.exists())
        assertEquals(0, activity.viewModel.pdfFiles.count { it is PdfFileItem })
    }
}
