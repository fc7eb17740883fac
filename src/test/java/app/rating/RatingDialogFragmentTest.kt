/*
 * Exercises the rating dialog's two random layouts on a test host activity. In the choice layout,
 * "not good" records that a rating was given and opens the feedback form, whose confirm sends the
 * advice and closes the dialog, counting the close. In the star layout, fewer than five stars swap
 * the stars for the same form, while five stars start the review flow and close the dialog. Each
 * dialog picks its mode at construction, so the tests construct new ones until they get the mode
 * they need.
 */
package app.rating

import android.os.Looper
import android.view.View
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.ui.about.TestNotifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun notGoodOpensTheFeedbackFormWhichIsSent() {
        // Canned server answer for the feedback the form sends.
        LoopbackApi.give("/api-v6/userInfo/userAdvice", """{"result":"success"}""")
        val host = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        // Each dialog picks its layout at random; the choice layout is the one with "not good".
        var dialog = RatingDialogFragment()
        // Rebuilt until the random pick is the choice layout; each new instance picks again.
        while (dialog.mode != RatingMode.SELECT) dialog = RatingDialogFragment()
        dialog.showSafely(host.supportFragmentManager)
        // Runs the pending fragment transaction so the dialog's views exist.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.selectHolder.btnNotGood.performClick()
        // 400 ms of looper time for the delayed switch to the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The choice itself marks the rating as given, before any feedback is sent.
        assertTrue(MmkvStore.getBoolean("SCORE_RATING", false))
        assertEquals(View.VISIBLE, dialog.binding!!.clEdt.visibility)

        dialog.binding!!.input.setText("The video button is hard to find")
        dialog.binding!!.btnConfirm.performClick()
        // Sending runs off the main thread, so the test polls until the dialog is leaving or gone.
        assertTrue(LoopbackApi.await { dialog.isRemoving || !dialog.isAdded })
        // A closed dialog is counted, so the prompt is not shown again too soon.
        assertTrue(MmkvStore.getInt("SCORE_DIALOG_CLOSE_COUNT", 0) >= 1)
    }

    @Test
    fun starsPickedLeadToTheirFollowUp() {
        val host = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        // Shows a fresh star-layout dialog on the same host each time it is called.
        fun ratingDialog(): RatingDialogFragment {
            var dialog = RatingDialogFragment()
            while (dialog.mode != RatingMode.RATING) dialog = RatingDialogFragment()
            dialog.showSafely(host.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }
        // Fewer than five stars: the stars give way to the feedback form.
        val low = ratingDialog()
        // Three stars, below the five that lead to the review flow.
        low.ratingHolder.ratingBar.rating = 3f
        low.ratingHolder.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, low.ratingHolder.root.visibility)
        assertEquals(View.VISIBLE, low.binding!!.clEdt.visibility)
        assertTrue(low.isAdded)
        // The low dialog is closed and the clock run on before the next dialog is shown on the
        // same host.
        low.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        // Five stars: the review flow (no review service here) and the dialog closes.
        val high = ratingDialog()
        high.ratingHolder.ratingBar.rating = 5f
        high.ratingHolder.btnConfirm.performClick()
        assertTrue(LoopbackApi.await { !high.isAdded })
        // Five stars also mark the rating as given.
        assertTrue(MmkvStore.getBoolean("SCORE_RATING", false))
    }
}
