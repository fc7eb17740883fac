package com.tools.web.hi.browser.ui.home.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.tools.web.hi.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The spreading rings of the home screen's SpreadView, drawn frame by frame. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpreadViewTest {
    @After
    fun tearDown() = AppProcess.end()

    @Test
    fun ringsGrowInTheirColourAndANewOneStartsWhenTheNewestReachesTheMaximum() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.spv_centerColor, "#FFFF0000")
            .addAttribute(R.attr.spv_spreadColor, "#FF0000FF")
            .addAttribute(R.attr.spv_radius, "20px")
            .addAttribute(R.attr.spv_maxRadius, "60px")
            .addAttribute(R.attr.spv_distance, "10px")
            .build()
        val view = SpreadView(ApplicationProvider.getApplicationContext(), attrs)
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        fun frame() {
            bitmap.eraseColor(Color.TRANSPARENT)
            view.draw(canvas)
        }

        // Second frame: the first ring (alpha 200 less one step of 15) reaches 20 + 10 px.
        frame()
        frame()
        assertEquals(Color.RED, bitmap.getPixel(200, 200))
        val ring = bitmap.getPixel(225, 200)
        assertEquals(255, Color.blue(ring))
        assertEquals(0, Color.red(ring))
        assertTrue(Color.alpha(ring) in 175..195)
        assertEquals(0, Color.alpha(bitmap.getPixel(235, 200)))

        // Frames 3 to 6: once the first ring is 40 px out (maxRadius - radius), a second, opaque
        // ring starts from the centre and covers 25 px again in frame 6, over the fading first one.
        repeat(4) { frame() }
        assertTrue(Color.alpha(bitmap.getPixel(225, 200)) > 230)
        assertTrue(Color.alpha(bitmap.getPixel(265, 200)) in 110..140)
    }
}
