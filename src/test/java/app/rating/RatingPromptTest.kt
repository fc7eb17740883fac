/*
 * Checks that backing out of the news screen finishes it and shows the rating dialog on the main
 * screen left behind it. The main screen is started first so it is the one whose fragment manager
 * receives the dialog.
 */
package app.rating

import android.content.Intent
import android.os.Looper
import app.ui.binding.BaseMainBinding
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rating prompt offered on the way back from a feature screen to the main screen. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun goingBackFromANewsScreenToTheMainScreenOffersIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The news screen is started with the long extra it reads.
        val intent = Intent(main, NewsMidActivity::class.java).putExtra("ikladijoiajawebkuc", 500L)
        val news = Robolectric.buildActivity(NewsMidActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        (news.getBinding() as BaseMainBinding).ivTitleBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(news.isFinishing)
        // The dialog lands in the main screen's fragment manager, not the news screen's.
        assertTrue(main.supportFragmentManager.fragments.any { it is RatingDialogFragment })
    }
}
