package com.tools.web.hi.browser.ui.translate.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.TranslateCameraBinding
import com.tools.web.hi.browser.ui.translate.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
// The device's own image decode, so the still image is the picked picture itself.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTransActivityTest {

    @org.junit.After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    /**
     * A picture picked from the gallery is shown as the still image in place of the preview, with the
     * spinner, and handed to text recognition: ML Kit's bundled recognizer is built (ML Kit started by
     * its provider, as the process starts); here its native OCR library does not load, so the task
     * fails and the app's failure path stops the spinner and brings the preview back. A tap on the
     * image, while it is shown, saves it to the pictures folder.
     */
    @Test
    fun pickedPictureIsShownAndHandedToRecognition() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        com.tools.web.hi.browser.AppProcess.startProviders(context)
        val picture = File(context.cacheDir, "menu.png")
        val menu = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 140, 40)) }
        picture.outputStream().use { menu.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // As the AI center's "Camera translation" entry opens it.
        val activity = Robolectric.buildActivity(CameraTransActivity::class.java, Intent(context, CameraTransActivity::class.java)).setup().get()
        val viewModel = activity.viewModel
        val binding = activity.binding as TranslateCameraBinding

        val failures = java.util.concurrent.LinkedBlockingQueue<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            binding.imageGallery.performClick()
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            assertEquals("image/*", pick.intent.type)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

            assertTrue(idleUntil { viewModel.imageLoaded.value == true })
            val shown = (binding.noteImage.drawable as BitmapDrawable).bitmap
            assertEquals(listOf(120, 80, Color.rgb(230, 140, 40)), listOf(shown.width, shown.height, shown.getPixel(60, 40)))
            assertEquals(View.VISIBLE, binding.noteImage.visibility)
            assertEquals(View.GONE, binding.texture.visibility)
            assertEquals(View.VISIBLE, binding.progressBar.visibility)
            binding.noteImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
            val saved = File(app.locale.TranslateManager.imageDir)
            assertTrue(idleUntil { saved.listFiles { f -> f.name.endsWith(".jpg") }?.isNotEmpty() == true })

            assertTrue(idleUntil { binding.progressBar.visibility == View.GONE })
            assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("DecoupledTextDelegate").any { it.msg == "Start loading thick OCR module." })
            assertTrue(failures.toString(), failures.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(0, viewModel.translateState.value)
        assertEquals(View.VISIBLE, binding.texture.visibility)
        assertEquals(View.GONE, binding.noteImage.visibility)
    }

    /**
     * The header: the left and right frames open the language picker for the source and the target,
     * each shows its language's name, the arrow between them swaps the pair, and back (no interstitial fills) closes the screen.
     */
    @Test
    fun headerPicksSwapsLanguagesAndCloses() {
        app.locale.TranslateManager.setSourceLang("en")
        app.locale.TranslateManager.setTargetLang("es")
        val activity = Robolectric.buildActivity(CameraTransActivity::class.java).setup().get()
        val binding = activity.binding as TranslateCameraBinding

        binding.frameLeft.performClick()
        val pickSource = shadowOf(activity).nextStartedActivity
        assertEquals(com.tools.web.hi.browser.ui.translate.LanguageSelectActivity::class.java.name, pickSource.component?.className)
        assertEquals(true, pickSource.getBooleanExtra("uwrqwhweer", false))
        binding.frameRight.performClick()
        assertEquals(false, shadowOf(activity).nextStartedActivity.getBooleanExtra("uwrqwhweer", true))

        val left = binding.frameLeft.getChildAt(0) as TextView
        val right = binding.frameRight.getChildAt(0) as TextView
        assertEquals(app.locale.TranslateManager.getLangDisplayName("en"), left.text.toString())
        assertEquals(app.locale.TranslateManager.getLangDisplayName("es"), right.text.toString())

        binding.imageForward.performClick()
        assertEquals("es", app.locale.TranslateManager.sourceLang)
        assertEquals("en", app.locale.TranslateManager.targetLang)
        assertEquals("es", activity.viewModel.sourceLanguage)
        assertTrue(idleUntil { left.text.toString() == app.locale.TranslateManager.getLangDisplayName("es") })
        assertEquals(app.locale.TranslateManager.getLangDisplayName("en"), right.text.toString())

        binding.imageBack.performClick()
        assertTrue(idleUntil { activity.isFinishing })
    }
}
