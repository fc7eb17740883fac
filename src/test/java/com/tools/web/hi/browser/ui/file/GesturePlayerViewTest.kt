package com.tools.web.hi.browser.ui.file

import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A vertical drag over the player is handed on in steps, with the half it started on; a locked player ignores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GesturePlayerViewTest {
    private fun player(): GesturePlayerView {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), AppCompatR.style.Theme_AppCompat)
        return GesturePlayerView(context).apply { layout(0, 0, 300, 600) }
    }

    private fun drag(view: GesturePlayerView, x: Float, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0))
        for (i in 1..10) {
            val y = fromY + (toY - fromY) * i / 10
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200L, MotionEvent.ACTION_UP, x, toY, 0))
    }

    @Test
    fun dragUpOnLeftHalfStepsUpAndLockStopsIt() {
        val view = player()
        val steps = mutableListOf<Pair<Boolean, Boolean>>()
        view.dragStepListener = { left, up -> steps.add(left to up) }

        // 200 px up on a 600 px view is ten steps of 20 px (the first move is taken as the start).
        drag(view, 50f, 400f, 200f)
        assertTrue(steps.size in 8..10)
        assertTrue(steps.all { it == (true to true) })

        steps.clear()
        drag(view, 250f, 200f, 400f)
        assertTrue(steps.isNotEmpty())
        assertTrue(steps.all { it == (false to false) })

        steps.clear()
        view.isLocked = true
        drag(view, 50f, 400f, 200f)
        assertEquals(0, steps.size)
    }
}
