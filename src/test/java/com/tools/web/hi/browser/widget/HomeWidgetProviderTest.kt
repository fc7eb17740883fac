package com.tools.web.hi.browser.widget

import android.appwidget.AppWidgetManager
import android.view.View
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
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class HomeWidgetProviderTest {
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
            widgets.getViewFor(id)?.findViewById<TextView>(2131364384)?.text?.toString() == app.getString(2131952672) &&
                widgets.getViewFor(id)?.findViewById<View>(R.id.ll_search_area)?.hasOnClickListeners() == true
        })
        val view = widgets.getViewFor(id)!!
        view.findViewById<View>(R.id.btn_history)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(InitActivity::class.java.name, started.component?.className)
        assertEquals(4, started.getIntExtra("KEY_NOTIFY_FROM", -1))
    }
}
