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
import com.tools.web.hi.browser.ui.translate.TranslateEndpoint
import com.tools.web.hi.browser.ui.translate.idleUntil
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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

    /** A picked picture that can no longer be read: the spinner stops and the camera preview stays. */
    @Test
    fun aPickedPictureThatCannotBeReadStopsTheSpinner() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(CameraTransActivity::class.java, Intent(context, CameraTransActivity::class.java)).setup().get()
        val viewModel = activity.viewModel
        val binding = activity.binding as TranslateCameraBinding

        binding.imageGallery.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(context.cacheDir, "gone.png"))))
        assertEquals(1, viewModel.translateState.value)

        assertTrue(idleUntil { viewModel.translateState.value == 0 && binding.progressBar.visibility == View.GONE })
        assertEquals(View.VISIBLE, binding.texture.visibility)
    }

    /** A closed screen no longer follows the torch: its torch listener goes with it. */
    @Test
    fun aClosedScreenNoLongerFollowsTheTorch() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val controller = Robolectric.buildActivity(CameraTransActivity::class.java, Intent(context, CameraTransActivity::class.java)).setup()
        val viewModel = controller.get().viewModel
        controller.pause().stop().destroy()

        val cameras = context.getSystemService(android.hardware.camera2.CameraManager::class.java)!!
        shadowOf(cameras).addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics())
        cameras.setTorchMode("0", true)
        assertTrue(viewModel.translateInProgress.value != true)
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

    /**
     * A picked picture whose text is read (ML Kit's recognizer answers with two blocks, as its native
     * OCR cannot run here): the app's own success listener takes the text, each block is translated
     * (English to Spanish) by the translate_a endpoint, and the translated blocks are published with
     * state 2 while the picture stays shown and the spinner stops. Translation is off, so no credit
     * is used. The translations are drawn over the picture in the blocks' boxes, and a tap on a block
     * opens its dialog with its text and translation.
     */
    @Test
    @Config(shadows = [RecognizedText::class], instrumentedPackages = ["com.google.mlkit.vision.text"])
    fun recognizedTextIsTranslatedAndShownOverThePicture() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        com.tools.web.hi.browser.AppProcess.startProviders(context)
        app.locale.TranslateManager.setSourceLang("en")
        app.locale.TranslateManager.setTargetLang("es")
        val spanish = mapOf("Where is the train station?" to "¿Dónde está la estación de tren?", "Good morning, my friend" to "Buenos días, mi amigo")
        fun block(text: String, top: Int) = Text.TextBlock(text, android.graphics.Rect(10, top, 230, top + 30), emptyList<android.graphics.Point>(), "en", android.graphics.Matrix(), emptyList<Text.Line>())
        RecognizedText.text = Text(spanish.keys.joinToString("\n"), listOf(block("Where is the train station?", 10), block("Good morning, my friend", 60)))
        val picture = File(context.cacheDir, "sign.png")
        val sign = Bitmap.createBitmap(240, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        picture.outputStream().use { sign.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Credits from a watched unlock ad: translation is off, so none is used.
        app.ai.UnlockManager.grantCredits(app.ai.UnlockType.TRANSLATE)

        TranslateEndpoint { query ->
            val q = query.getValue("q")
            com.google.gson.Gson().toJson(listOf(spanish[q] ?: spanish.values.joinToString("\n|_|\n|_|\n")))
        }.use { endpoint ->
            val activity = Robolectric.buildActivity(CameraTransActivity::class.java, Intent(context, CameraTransActivity::class.java)).setup().get()
            val viewModel = activity.viewModel
            val binding = activity.binding as TranslateCameraBinding
            binding.imageGallery.performClick()
            val pick = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

            assertTrue(idleUntil { viewModel.translateState.value == 2 })
            assertEquals(listOf("Where is the train station?\n|_|\n|_|\nGood morning, my friend"), endpoint.queries.map { it["q"] })
            @Suppress("UNCHECKED_CAST")
            val blocks = viewModel.results.value as List<app.locale.TranslatedBlock>
            val pairs = spanish.toList()
            assertEquals(pairs, blocks.map { it.text to it.translation })
            assertEquals(android.graphics.RectF(10f, 10f, 230f, 40f), blocks[0].rect)
            assertEquals(View.GONE, binding.progressBar.visibility)
            assertEquals(View.VISIBLE, binding.noteImage.visibility)
            assertEquals(View.VISIBLE, binding.frameResult.visibility)
            assertEquals(app.ai.UnlockManager.UNLOCK_CREDITS, app.ai.UnlockManager.translateCredits)

            // The picture as shown, drawn over black: the white picture's bounds give its place on
            // screen; the translations are drawn (dark text) in the blocks' boxes and nowhere else.
            val shot = Bitmap.createBitmap(binding.noteImage.width, binding.noteImage.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
            binding.noteImage.draw(android.graphics.Canvas(shot))
            val pixels = (0 until shot.width).flatMap { x -> (0 until shot.height).map { y -> Triple(x, y, shot.getPixel(x, y)) } }
            val white = pixels.filter { it.third == Color.WHITE }
            val left = white.minOf { it.first }
            val top = white.minOf { it.second }
            val scale = (white.maxOf { it.first } + 1 - left) / 240f
            fun onScreen(x: Float, y: Float) = Pair(left + x * scale, top + y * scale)
            val dark = pixels.filter { (x, y, c) -> x >= left && y >= top && (x - left) / scale < 240 && (y - top) / scale < 100 && Color.red(c) < 100 }
                .map { (x, y, _) -> Pair((x - left) / scale, (y - top) / scale) }
            assertTrue(dark.any { it.second in 10f..40f })
            assertTrue(dark.any { it.second in 60f..90f })
            assertEquals(emptyList<Pair<Float, Float>>(), dark.filterNot { (x, y) -> x in 9f..231f && (y in 9f..41f || y in 59f..91f) })

            // A tap on the first block opens its dialog with its text and translation.
            val (x, y) = onScreen(120f, 25f)
            binding.noteImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            binding.noteImage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
            var dialog: app.camera.TranslateFragment? = null
            assertTrue(idleUntil {
                dialog = activity.supportFragmentManager.findFragmentByTag("TranslateFragment") as? app.camera.TranslateFragment
                dialog?.dialog?.isShowing == true
            })
            val texts = texts(dialog!!.requireDialog().window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Where is the train station?", "¿Dónde está la estación de tren?", "Copy", "Share")))
        }
    }

    /**
     * Recognized text longer than one request takes, as the picture's blocks are translated: its
     * three long lines go as three requests, each at least 300 ms after the one before (the last
     * two, whose database reads are warm, are measured).
     */
    @Test
    fun longTextIsSentInRequestsSpacedApart() {
        app.locale.TranslateManager.setSourceLang("en")
        app.locale.TranslateManager.setTargetLang("es")
        val lines = listOf("The train leaves at noon. ".repeat(24).trim(), "The bus leaves at one. ".repeat(26).trim(), "The boat leaves at two. ".repeat(25).trim())
        val times = java.util.Collections.synchronizedList(ArrayList<Long>())
        TranslateEndpoint { query ->
            times.add(System.currentTimeMillis())
            com.google.gson.Gson().toJson(listOf(query.getValue("q").uppercase()))
        }.use { endpoint ->
            val translated = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { app.locale.TranslateManager.translateChunks(ArrayList(lines), 0) }
            assertEquals(lines.map { it.uppercase() }, translated)
            assertEquals(lines, endpoint.queries.map { it["q"] })
            assertTrue(times.toString(), times[2] - times[1] >= 250)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** ML Kit's text recognizer, whose native OCR does not load here: it answers with [text]. */
@Implements(TextRecognition::class, isInAndroidSdk = false)
class RecognizedText {
    companion object {
        var text: Text? = null

        @JvmStatic
        @Implementation
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer =
            java.lang.reflect.Proxy.newProxyInstance(TextRecognizer::class.java.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, _ ->
                if (method.name == "process") Tasks.forResult(text) else null
            } as TextRecognizer
    }
}
