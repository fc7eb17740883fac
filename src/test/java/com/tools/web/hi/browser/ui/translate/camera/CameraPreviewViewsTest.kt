/*
 * Tests two camera screen views on their own, without an activity. AutoFitTextureView is measured
 * under exact specs to check that it fits a chosen aspect ratio inside its space. NoteImageView
 * gets touch events to check that its tap callback fires only once a bitmap is set.
 */
package com.tools.web.hi.browser.ui.translate.camera

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The camera screen's preview fitted to the picked preview size, and the photo's tap to read it. */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewViewsTest {
    @After
    fun tearDown() = AppProcess.end()

    /**
     * Builds an EXACTLY spec, so the view gets exactly this space to fit inside.
     */
    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    @Test
    fun previewKeepsThePickedAspectRatioInsideItsSpace() {
        val view = AutoFitTextureView(ApplicationProvider.getApplicationContext())
        view.measure(exactly(300), exactly(1000))
        assertEquals(300, view.measuredWidth)
        // With no ratio set, the view takes the whole given space.
        assertEquals(1000, view.measuredHeight)

        // A portrait 1080x1920 preview: narrow space keeps the width, wide space keeps the height.
        view.ratioWidth = 1080
        view.ratioHeight = 1920
        view.requestLayout()
        view.measure(exactly(300), exactly(1000))
        assertEquals(300, view.measuredWidth)
        // At a width of 300, the height becomes 300 × 1920 / 1080 = 533.33, truncated to 533,
        // which fits under 1000.
        assertEquals(533, view.measuredHeight)
        view.measure(exactly(900), exactly(800))
        // Keeping the width at 900 would need a height of 1600, more than 800, so the height is
        // kept: 800 × 1080 / 1920 = 450.
        assertEquals(450, view.measuredWidth)
        assertEquals(800, view.measuredHeight)
    }

    @Test
    fun tapOnTheShownPhotoAsksForItsTextOnlyOnceAPhotoIsShown() {
        val view = NoteImageView(ApplicationProvider.getApplicationContext())
        var taps = 0
        view.setTouchLabelCallback { taps++ }
        val now = SystemClock.uptimeMillis()
        val up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0)
        view.dispatchTouchEvent(up)
        // With no bitmap set yet, the tap is ignored.
        assertEquals(0, taps)

        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        view.setImageBitmap(photo)
        view.dispatchTouchEvent(up)
        assertEquals(1, taps)
        assertEquals(photo, view.bmp)
    }
}
