package X4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewTreeObserver
import com.getkeepsafe.taptargetview.TapTarget

/**
 * A tap target on a view (the tap-target library keeps its view target package-private; this is it
 * under its shrunk name). Its look goes through the library's own setters: [g] outer circle, [h]
 * target circle, [i] dim, [j] title and [k] description colour resources, [c] outer circle alpha,
 * [d] target radius in dp, [l] whether a shadow is drawn and [m] whether a tap outside dismisses it.
 * Once the view is laid out, its place on screen is the target's bounds and a snapshot of it is
 * drawn in the target circle.
 */
class h_2(title: CharSequence, private val view: View, description: CharSequence?) : TapTarget(title, description) {
    var g = 0
        set(value) { field = value; outerCircleColor(value) }
    var h = 0
        set(value) { field = value; targetCircleColor(value) }
    var i = 0
        set(value) { field = value; dimColor(value) }
    var j = 0
        set(value) { field = value; titleTextColor(value) }
    var k = 0
        set(value) { field = value; descriptionTextColor(value) }
    var c = 0.96f
        set(value) { field = value; outerCircleAlpha(value) }
    var d = 44
        set(value) { field = value; targetRadius(value) }
    var l = false
        set(value) { field = value; drawShadow(value) }
    var m = true
        set(value) { field = value; cancelable(value) }

    private val viewBounds = Rect()

    override fun bounds(): Rect = viewBounds

    override fun onReady(runnable: Runnable) {
        if (view.isLaidOut && view.width > 0 && view.height > 0) {
            measure(runnable)
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                measure(runnable)
            }
        })
    }

    private fun measure(runnable: Runnable) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        viewBounds.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        if (view.width > 0 && view.height > 0) {
            val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(snapshot))
            icon(BitmapDrawable(view.resources, snapshot).apply { setBounds(0, 0, view.width, view.height) }, true)
        }
        runnable.run()
    }
}
