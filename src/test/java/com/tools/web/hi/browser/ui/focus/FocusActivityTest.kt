/*
 * Tests the scanner screen without a camera. pickCode draws a QR code for a given text into a PNG,
 * taps the picture button, answers the image picker with that file, and returns the intent the
 * scanner then starts for the result screen. Two tests check that intent's extras and how the
 * result screen shows a link, and a third checks the guide opened from the scanner.
 */
package com.tools.web.hi.browser.ui.focus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// The device's own image decode, so the picked picture's code is read from the file itself.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FocusActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    /** Picks a picture of a QR code holding [text] on the scanner; the screen it starts. */
    private fun pickCode(text: String): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A 240 by 240 module matrix, copied below pixel by pixel in black and white.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val picture = File(context.getExternalFilesDir("Pictures"), "code.png")
        // PNG is lossless, so the decoded picture keeps the matrix's pixels exactly.
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // No camera here (permission not given): the scanner's picture button picks an image instead.
        val activity = Robolectric.buildActivity(FocusActivity::class.java).setup().get()
        activity.binding.imageAt5.performClick()
        // The picker is started for a result, so it is taken from the for-result queue.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Simulates the picker's answer with a file Uri pointing at the written picture.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Runs the main-thread work that the result queued, so the result screen has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val result = shadowOf(activity).nextStartedActivity
        assertEquals(FocusResultActivity::class.java.name, result.component!!.className)
        return result
    }

    @Test
    fun aPickedImagesCodeOpensTheResultWithItsText() {
        val result = pickCode("Meet at the station 9:30")
        assertEquals("Meet at the station 9:30", result.getStringExtra("kikddavksduhwadassaehf"))
        // A default of -9 makes a missing extra fail the check instead of matching 0.
        assertEquals(0, result.getIntExtra("kikvksduhwsehf", -9))
    }

    @Test
    fun aPickedCodeWithALinkShowsItAsALink() {
        // The intent from pickCode starts the result screen directly, so its views can be read.
        val result = Robolectric.buildActivity(FocusResultActivity::class.java, pickCode("https://example.org/a")).setup().get()
        assertEquals("https://example.org/a", result.binding.tvContent.text.toString())
        // Compared with the resource string itself rather than literal text.
        assertEquals(result.getString(com.tools.web.hi.browser.R.string.qr3), result.binding.unitTextView.text.toString())
    }

    @Test
    fun howToScanOpensTheGuide() {
        val activity = Robolectric.buildActivity(FocusActivity::class.java).setup().get()
        activity.binding.layoutAt1.performClick()
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(FocusGuideActivity::class.java.name, guide.component!!.className)
        // Opened from the scanner, the guide's last step goes back to it instead of opening another.
        assertEquals(true, guide.getBooleanExtra("kikdavksduhwadssaehf", false))
    }
}
