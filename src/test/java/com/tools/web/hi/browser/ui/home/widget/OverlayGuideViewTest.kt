/*
 * Lays out the guide overlay at 300 by 400 px with a 100 px top margin, draws it into a bitmap,
 * and reads single pixels to check the dim and the cut-out. The pill's bottom edge, read back from
 * the view, decides where the below-pill and mid-pill samples fall.
 */
package com.tools.web.hi.browser.ui.home.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home guide's dimmed overlay with the see-through pill over the highlighted row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OverlayGuideViewTest {
    @After
    fun tearDown() = AppProcess.end()

    @Test
    fun dimsEverythingButThePillBelowTheTopMargin() {
        val view = OverlayGuideView(ApplicationProvider.getApplicationContext())
        val width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        view.measure(width, height)
        view.layout(0, 0, 300, 400)
        // The margin is set after layout and before the draw, so the drawn frame already uses 100
        // px.
        view.setTopMargin(100f)
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        val pillBottom = view.getOvalBottom()
        // The pill is 51 dp tall and starts at the top margin, so its bottom is 100 plus
        // dpToPx(51). The density comes from the Robolectric device.
        assertEquals(100f + view.dpToPx(51f), pillBottom)
        // Above and below the pill: 60 % black.
        assertEquals(153, Color.alpha(bitmap.getPixel(150, 50)))
        // Red 0 at alpha 153 (0.6 × 255) shows the dim is black rather than a red tint.
        assertEquals(0, Color.red(bitmap.getPixel(150, 50)))
        assertEquals(153, Color.alpha(bitmap.getPixel(150, pillBottom.toInt() + 20)))
        // Inside the pill the overlay is cut away.
        assertEquals(0, Color.alpha(bitmap.getPixel(150, ((100f + pillBottom) / 2).toInt())))
    }
}
