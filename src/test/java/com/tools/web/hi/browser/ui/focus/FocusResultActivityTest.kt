/*
 * Checks the scan result screen when it is started with a plain-text code in its intent extras. It
 * verifies that the text is shown, that the copy row puts the text on the clipboard, and that the
 * print row passes it to PDF creation. Each test builds the activity with setup(), lays out the
 * action list by hand so its rows get view holders, clicks a row by adapter position, and then
 * drains the main looper before checking the outcome. The app process is ended after every test.
 */
package com.tools.web.hi.browser.ui.focus

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusResultActivityTest {

    // Each test starts the app anew (AppProcess).
    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun scannedTextIsShownAndItsCopyRowCopiesItAfterTheAdStep() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As the scanner hands a plain-text code to the result screen.
        val intent = Intent(context, FocusResultActivity::class.java)
            .putExtra("kikvksduhwsehf", 0)
            .putExtra("kikddavksduhwadassaehf", "Hello focus 12345")
        // setup() drives the activity through create, start, resume and visible, so its binding is
        // filled before the text is read.
        val activity = Robolectric.buildActivity(FocusResultActivity::class.java, intent).setup().get()
        assertEquals("Hello focus 12345", activity.binding.tvContent.text.toString())

        val list = activity.binding.list as RecyclerView
        // Without this measure and layout the RecyclerView has no attached children, so
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // Rows: share, web, copy, print; copy runs once the interstitial step ends (no ad fills).
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Runs the main-looper tasks already queued, so the copy that follows the ad step has
        // happened before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip is null when nothing was copied, so the !! fails the test in that case.
        assertEquals("Hello focus 12345", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun thePrintRowHandsTheScannedTextToPdfCreationAfterTheAdStep() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, FocusResultActivity::class.java)
            .putExtra("kikvksduhwsehf", 0)
            .putExtra("kikddavksduhwadassaehf", "Hello focus 12345")
        val activity = Robolectric.buildActivity(FocusResultActivity::class.java, intent).setup().get()
        val list = activity.binding.list as RecyclerView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        // The PDF is written through Android's PdfDocument, whose native document Robolectric does
        // not create (it reads as closed): the creation's first page is where the app hands over.
        val failures = java.util.concurrent.LinkedBlockingQueue<Throwable>()
        // The previous default handler is kept so the finally block can restore it for later
        // tests.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // The failure from PDF creation arrives as an uncaught exception on the thread that runs
        // it; this handler queues it instead of letting it end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            list.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // print
            shadowOf(Looper.getMainLooper()).idle()
            // Waits up to 10 seconds for that exception; if none comes, poll returns null and the
            // !! below fails the test.
            val handedOver = failures.poll(10, java.util.concurrent.TimeUnit.SECONDS)
            val trace = handedOver!!.stackTrace.map { it.className + "." + it.methodName }
            // first throws if no frame mentions startPage, so this line both finds the frame and
            // requires it to exist.
            assertEquals("android.graphics.pdf.PdfDocument.startPage", trace.first { it.contains("startPage") })
            assertEquals(true, trace.contains("app.focus.PdfCreateRunner.invokeSuspend"))
            // The document was never written, since creation stopped at its first page.
            assertEquals(false, java.io.File(activity.getExternalFilesDir("cache"), "MyDocument.pdf").exists())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
