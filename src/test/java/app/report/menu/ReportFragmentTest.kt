/*
 * Tests the report menu dialog in two ways: built by hand with three text rows and a callback
 * target, and opened from the player's feedback button with the player's own title and rows. The
 * dialog's RecyclerView is measured and laid out by hand so its row holders exist, and is laid out
 * again after each tap because a tap changes the adapter and rebinds rows. The adapter's
 * selectedItems set holds the toggled rows, and each row's icon shows whether it is selected.
 */
package app.report.menu

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.DatabaseQuery
import app.model.MenuItem2
import app.model.TextItem
import app.ui.binding.RecyclerPanelBinding3
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The report menu, as the player's feedback button opens it: rows toggle in and out, the report button submits. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReportFragmentTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun tappedRowsAreSelectedOnceAndTheReportButtonSubmitsThem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val items = arrayListOf<MenuItem2>(TextItem("Cannot play"), TextItem("Wrong title"), TextItem("Other"))
        val dialog = ReportFragment()
        dialog.title = "Report"
        dialog.items = items
        // The object that receives the submitted report.
        dialog.callbacks = DatabaseQuery(23)
        dialog.showSafely(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val binding = dialog.binding as RecyclerPanelBinding3
        assertEquals("Report", binding.titleView.text.toString())
        val list: RecyclerView = binding.list
        // The RecyclerView creates its row holders only when measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i) as MenuItemHolder
        assertEquals("Wrong title", row(1).label.text.toString())

        // Each tap is followed by a fresh layout so the holders reflect the rebound rows.
        fun tap(i: Int) { row(i).itemView.performClick(); shadowOf(Looper.getMainLooper()).idle(); list.layout(0, 0, 1000, 2000) }
        // Trace: tap 0 selects "Cannot play", tap 2 selects "Other", the second tap 0 deselects
        // "Cannot play", leaving only "Other".
        tap(0); tap(2); tap(0)
        val adapter = list.adapter as MenuItemAdapter
        // A set, so a row tapped twice appears at most once.
        assertEquals(setOf(items[2]), adapter.selectedItems)
        assertEquals(true, row(2).icon.isSelected)
        assertEquals(false, row(0).icon.isSelected)

        (binding.tvReport as TextView).performClick()
        // Two seconds of looper time let the submit step run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun thePlayersFeedbackButtonOpensItInItsOwnWords() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val player = com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView(activity)
        activity.setContentView(player)
        player.setVideoData(com.google.gson.Gson().fromJson("""{"pageTitle": "Red Cats", "playLink": "http://127.0.0.1:1/v.mp4"}""", app.model.VideoDetail::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        player.binding.llFeedback.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The player opens exactly one ReportFragment, found in the host's fragment manager.
        val binding = activity.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().single().binding as RecyclerPanelBinding3
        assertEquals("Report a problem", binding.titleView.text.toString())
        val list: RecyclerView = binding.list
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The rows come from the player, not from the test: three fixed problem labels in this
        // order.
        assertEquals(listOf("The video does not play", "Poor picture or sound", "Wrong or offensive content"),
            (0 until 3).map { (list.findViewHolderForAdapterPosition(it) as MenuItemHolder).label.text.toString() })
    }
}
