/*
 * Shows a ConfirmDialogFragment whose title, description, button texts and callbacks are set
 * before it is shown. It clicks the confirm button and checks that only the confirm callback ran
 * and the fragment was removed.
 */
package app.dialogs

import android.os.Looper
import com.tools.web.hi.browser.ui.about.TestNotifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogFragmentTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun confirmShowsItsTextsRunsTheConfirmActionAndCloses() {
        val host = Robolectric.buildActivity(TestNotifyActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val dialog = ConfirmDialogFragment().apply {
            // Texts are set before showSafely, while the dialog has no views yet, so it must keep
            // them until its binding exists.
            setTitleAndDescription("Delete 3 files?", "They cannot be restored.")
            setButtonTexts("Keep", "Delete")
            onCancelCallback = { answers.add("cancel") }
            onConfirmCallback = { answers.add("confirm") }
        }
        dialog.showSafely(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // messageView shows the first argument given to setTitleAndDescription.
        assertEquals("Delete 3 files?", dialog.binding.messageView.text.toString())
        // setButtonTexts takes the cancel text first and the confirm text second, so Delete lands
        // on btnConfirm.
        assertEquals("Delete", dialog.binding.btnConfirm.text.toString())

        dialog.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A confirm leaves the cancel callback silent, and the dialog closes itself.
        assertEquals(listOf("confirm"), answers)
        assertFalse(dialog.isAdded)
    }
}
