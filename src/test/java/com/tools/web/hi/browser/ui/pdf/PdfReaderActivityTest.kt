/*
 * Opens the PDF reader with a view intent, as another app would send it. With a PDF file, the
 * reader must publish its file name and load the document. With an unknown type, it must close.
 * The waitFor helper polls each condition while running the main looper, so that results posted
 * from other threads reach the assertions.
 */
package com.tools.web.hi.browser.ui.pdf

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfReaderActivityTest {

    // Each test starts the app anew (AppProcess).
    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    /**
     * Polls for up to 10 s. Each round sleeps 50 ms and then runs the main looper's pending tasks.
     * On timeout it returns without failing, so each call is followed by an assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun openedPdfIsCopiedNamedAndLoadedIntoTheView() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val source = File(context.getExternalFilesDir("Download"), "Manual.pdf")
        // A minimal PDF text with one empty object, a trailer and an end marker.
        source.writeText("%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n")
        // As the main screen forwards a PDF it is asked to view.
        val intent = Intent(context, PdfReaderActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(source), "application/pdf")
        val activity = Robolectric.buildActivity(PdfReaderActivity::class.java, intent).setup().get()

        waitFor { activity.viewModel.fileNameState.value == "Manual.pdf" }
        assertEquals("Manual.pdf", activity.viewModel.fileNameState.value)
        waitFor { !activity.binding.pdfView.L }
        assertFalse("a document was loaded into the view", activity.binding.pdfView.L)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unknownTypeClosesTheReader() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, PdfReaderActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse("file:///sdcard/a.xyz"), "application/x-unknown")
        val activity = Robolectric.buildActivity(PdfReaderActivity::class.java, intent).setup().get()
        // Checked straight after setup(), with no wait, so the reader closes while it is created.
        assertTrue(activity.isFinishing)
    }
}
