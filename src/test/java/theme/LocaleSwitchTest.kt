package theme

import android.os.Looper
import android.os.Process
import app.dialog.ItemListFragment
import app.ui.binding.SettingsDetailBinding
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

/** Locale switching: a language picked from the list is kept, the app restarts, and its screens come up in it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocaleSwitchTest {

    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun aPickedLanguageIsKeptAndTheRestartedScreensUseIt() {
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        idle()
        assertEquals("English", (me.binding as SettingsDetailBinding).followingText.text.toString())

        // The language list, as the 'me' screen's language row opens it.
        (me.binding as SettingsDetailBinding).actionRow1.performClick()
        idle()
        val list = me.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        val rows = list.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 600, 2000)
        rows.findViewHolderForAdapterPosition(ThemeRegistry.entries.keys.indexOf("ru"))!!.itemView.performClick()
        idle()

        assertEquals("ru", ThemeKey.current())
        // Every screen is closed and the app starts again from its launcher screen, in a new process.
        assertTrue(me.isFinishing)
        assertEquals(InitActivity::class.java.name, shadowOf(me).nextStartedActivity?.component?.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        val again = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        idle()
        assertEquals("ru", again.resources.configuration.locales[0].language)
        assertEquals("Русский", (again.binding as SettingsDetailBinding).followingText.text.toString())
    }
}
