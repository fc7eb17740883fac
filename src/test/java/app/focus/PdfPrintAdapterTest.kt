package app.focus

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The print step of a scan result: PdfCreateRunner writes the text as a PDF with the platform's
 * PdfDocument (which Robolectric cannot run) and hands this adapter to the print service; the
 * service then has the adapter write the document to its output.
 */
@RunWith(RobolectricTestRunner::class)
class PdfPrintAdapterTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun theWrittenPdfGoesToThePrintOutputWholeUnlessCancelled() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val pdf = File(context.getExternalFilesDir("cache"), "MyDocument.pdf")
        val bytes = ("%PDF-1.4\n" + "x".repeat(40_000) + "\n%%EOF\n").toByteArray()
        pdf.writeBytes(bytes)
        val adapter = PdfPrintAdapter(context, pdf.path)

        val out = File(context.cacheDir, "spool.pdf")
        val results = mutableListOf<String>()
        val callback = object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>) { results.add("finished ${pages.toList()}") }
            override fun onWriteCancelled() { results.add("cancelled") }
            override fun onWriteFailed(error: CharSequence?) { results.add("failed") }
        }
        // The output descriptor is left to the adapter, which closes its stream over it (Robolectric
        // cannot close a ParcelFileDescriptor itself on this JVM).
        fun write(signal: CancellationSignal) = adapter.onWrite(arrayOf(PageRange.ALL_PAGES),
            ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_WRITE_ONLY), signal, callback)

        write(CancellationSignal())
        assertEquals(listOf("finished ${listOf(PageRange.ALL_PAGES)}"), results)
        assertArrayEquals(bytes, out.readBytes())

        results.clear()
        write(CancellationSignal().apply { cancel() })
        assertEquals(listOf("cancelled"), results)
        assertEquals(0, out.length())
    }
}
