package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.emoji2.text.TypefaceEmojiSpan

/** Draws the emoji of [source] from the emoji font in place of the text it covers. */
class SpanWrapper(source: FilterSource) : ReplacementSpan() {
    private val span = TypefaceEmojiSpan(source.metadata)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        span.getSize(paint, text, start, end, fm)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) =
        span.draw(canvas, text, start, end, x, top, y, bottom, paint)
}
