/*
 * Builds a DropdownSpinner in a bare AppCompatActivity, gives its popup three choices, and
 * registers a LayoutListener on its view tree. Idling the main looper runs the layout that fires
 * the listener. The test then reads the popup window Robolectric last recorded for the application
 * and checks that its ListView lists the same choices in order.
 */
package widget

import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.translate.LayoutListener
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A dropdown spinner opened by its layout listener lists the choices handed to its popup. */
@RunWith(RobolectricTestRunner::class)
class SpinnerDropdownTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun theOpenedDropdownListsItsChoices() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val spinner = DropdownSpinner(activity)
        spinner.text = "Language"
        activity.setContentView(spinner)
        spinner.popup.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("English", "French", "German")))
        // The listener goes on after setContentView, so the idle below runs the layout pass that
        // fires it.
        spinner.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(spinner, 4))
        shadowOf(Looper.getMainLooper()).idle()

        val list = shadowOf(activity.application).latestPopupWindow.contentView as ListView
        assertEquals(listOf("English", "French", "German"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }
}
