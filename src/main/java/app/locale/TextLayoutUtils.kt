package app.locale

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.data.DownloadListQuery
import app.translate.InitTask
import app.translate.WindowInsetsListener
import app.camera.TranslateFinishCallback
import app.holder.LongHolder
import app.vision.VisionImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TextLayoutUtils {

    @JvmField
    val devanagariLangs = setOf(
        "hi", "mr", "ne", "sa"
    )

    @JvmStatic
    fun createLayout(
        text: String,
        bbox: Rect
    ): android.text.StaticLayout {

        // Initial text size guess: use bbox height as a decent starting point
        var lowerBound = bbox.height()
        val textSize = lowerBound

        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { this.textSize = textSize.toFloat() }

        var upperBound = 0
        var result: StaticLayout? = null

        // Binary search on the text size until both bounds meet
        while (result == null) {
            // The midpoint is a float here but is truncated by toInt when stored as a bound.
            textPaint.textSize = (lowerBound + upperBound) / 2.0f
            val layout = StaticLayout.Builder
                .obtain(text, 0, text.length, textPaint, bbox.width())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0.0f, 1.1f)
                .build()

            // Once the bounds meet, the layout is rebuilt at the largest size known to fit.
            if (Math.abs(lowerBound - upperBound) <= 1) {
                textPaint.textSize = upperBound.toFloat()
                result = StaticLayout.Builder
                    .obtain(text, 0, text.length, textPaint, bbox.width())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0.0f, 1.1f)
                    .build()
            }

            // Measure how wide the text can go
            var maxWidth = 0.0f
            for (i in 0 until layout.lineCount) {
                maxWidth = Math.max(maxWidth, layout.getLineWidth(i))
            }

            // Strict comparisons: text exactly filling the box counts as too big.
            if (layout.height < bbox.height() && maxWidth < bbox.width()) {
                // Too small, try increasing
                upperBound = textPaint.textSize.toInt()
            } else {
                // Too big, try decreasing
                lowerBound = textPaint.textSize.toInt()
            }
        }

        return result!!
    }

    /**
     * Runs text recognition on the image with a recognizer picked for the language
     * and hands the outcome to the callback.
     */
    suspend fun translateWithClient(
        engine: VisionImage,
        langCode: String,
        mode: Int,
        inputText: InitTask,
        callback: TranslateFinishCallback
    ) {

        val translatorClient: TextRecognizer =
            if (langCode.startsWith("zh-") || langCode == "yue") {
                TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            } else if (langCode == "ja") {
                TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            } else if (langCode == "ko") {
                TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
            } else if (devanagariLangs.contains(langCode)) {
                TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
            } else {
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            }
        // Suspends until inputText has run on Main, before recognition starts.
        withContext(Dispatchers.Main) { inputText() }
        // Track start time and register callbacks
        val banner = LongHolder()
        banner.value = System.currentTimeMillis()

        val taskResult = translatorClient.process(engine.toInputImage())

        val successCallback = DownloadListQuery(
            banner, langCode, mode, callback
        )

        // The listeners receive the outcome later; this function returns without waiting for the
        // task.
        taskResult
            .addOnSuccessListener(
                WindowInsetsListener(successCallback, 28)
            )
            .addOnFailureListener(
                WindowInsetsListener(callback, 29)
            )
            .addOnCompleteListener { translatorClient.close() }
    }
}
