/*
 * Robolectric tests that add the home-screen widget through the shadow AppWidgetManager, wait
 * until the provider's update reaches the widget's view, then check and tap that view. The first
 * test waits for a text and the search area's click listener. It then taps the history button and
 * reads the activity the app started: InitActivity with KEY_NOTIFY_FROM 4. The second test puts
 * the view into a FrameLayout sized to the widget's declared cell. It checks that each listed view
 * is drawn whole and that each TextView's words fit one line, then taps incognito and expects the
 * same launch.
 */
package com.tools.web.hi.browser.widget

import android.appwidget.AppWidgetManager
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.init.InitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class HomeWidgetProviderTest {
    /**
     * JUnit runs this after every test in the class, whether the test passes or fails.
     */
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun addedWidgetIsDrawnAndItsShortcutsOpenTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Adding the widget runs the provider's onUpdate with its id.
        val id = widgets.createWidget(HomeWidgetProvider::class.java, R.layout.layout_home_widget)

        // The update is applied off the main thread, its words first, the search area's tap last.
        assertTrue(LoopbackApi.await {
            // Both conditions are read again on each poll, because getViewFor can return null
            // before the update lands; the ?. chain turns that into false instead of a crash.
            widgets.getViewFor(id)?.findViewById<TextView>(2131364384)?.text?.toString() == app.getString(2131952672) &&
                widgets.getViewFor(id)?.findViewById<View>(R.id.ll_search_area)?.hasOnClickListeners() == true
        })
        val view = widgets.getViewFor(id)!!
        view.findViewById<View>(R.id.btn_history)!!.performClick()
        // nextStartedActivity takes the first activity the app started; null means the tap
        // launched nothing, and assertNotNull reports that before the component is read.
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(InitActivity::class.java.name, started.component?.className)
        // The default of -1 makes a missing extra fail distinctly from the expected 4.
        assertEquals(4, started.getIntExtra("KEY_NOTIFY_FROM", -1))
    }

    /** The widget in a home screen cell of its declared minimum size (home_widget_info: 250 x 110 dp). */
    @Test
    // Words measured as the device draws them, so a word wider than its view is seen.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun atItsDeclaredSizeEachViewTheProviderSetsShowsAndTaps() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(HomeWidgetProvider::class.java, R.layout.layout_home_widget)
        // Only the click listener is awaited, since the search area's tap is set last, after the
        // words.
        assertTrue(LoopbackApi.await {
            widgets.getViewFor(id)?.findViewById<View>(R.id.ll_search_area)?.hasOnClickListeners() == true
        })
        val view = widgets.getViewFor(id)!!
        val cell = FrameLayout(app)
        cell.addView(view)
        // Sizes are in pixels: at density 2.0 the cell is 500 x 220 px, at 1.0 it is 250 x 110.
        val dp = app.resources.displayMetrics.density
        // EXACTLY fixes the cell at that size whatever size the widget view asks for.
        cell.measure(View.MeasureSpec.makeMeasureSpec((250 * dp).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((110 * dp).toInt(), View.MeasureSpec.EXACTLY))
        // Layout gives views real widths and positions; without it getGlobalVisibleRect and width
        // would see only measured, unplaced views.
        cell.layout(0, 0, cell.measuredWidth, cell.measuredHeight)

        // Each view the provider sets lies whole in the cell, and its words fit it on one line.
        for (set in intArrayOf(2131364384, 2131364250, 2131364387, 2131364344, R.id.ll_header_container, R.id.btn_refresh,
                R.id.ll_search_area, R.id.btn_history, R.id.btn_bookmark, R.id.btn_download, R.id.btn_privacy, R.id.btn_incognito)) {
            val shown = view.findViewById<View>(set)!!
            // The entry name is the assertion message, so a failure names the view.
            val name = app.resources.getResourceEntryName(set)
            val seen = Rect()
            assertTrue(name, shown.getGlobalVisibleRect(seen) && shown.width > 0 && shown.height > 0)
            // A visible rect equal to the view's full size means no part is clipped by the cell's
            // edges.
            assertTrue(name, seen.width() == shown.width && seen.height() == shown.height)
            if (shown is TextView) {
                assertTrue(name, shown.text.isNotEmpty() && shown.lineCount == 1)
                // Text width from the view's own paint is compared with its content width: width
                // 200 with 16 px padding each side leaves 168.
                assertTrue(name, shown.paint.measureText(shown.text.toString()) <= shown.width - shown.totalPaddingLeft - shown.totalPaddingRight)
            }
        }
        view.findViewById<View>(R.id.btn_incognito)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(InitActivity::class.java.name, started.component?.className)
        assertEquals(4, started.getIntExtra("KEY_NOTIFY_FROM", -1))
    }
}
