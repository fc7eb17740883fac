package app.dialogs

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.browser.ads.DefaultBrowserHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The prompt to become the default browser: its button takes the user to the system's choice. */
@RunWith(RobolectricTestRunner::class)
class DefaultAppsFragmentTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun promptSendsTheUserToTheSystemsChoiceOrGoesAway() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Web links do not open in this app (its link entry is off), so it is not the default browser.
        host.packageManager.setComponentEnabledSetting(
            ComponentName(host, "com.tools.web.hi.browser.ui.init.InitActivity"),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        assertTrue(DefaultBrowserHelper.showRolePrompt(true, host.supportFragmentManager))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = DefaultBrowserHelper.defaultDialog.value
        assertTrue(dialog.isAdded)

        dialog.binding.btnSubmit.performClick()
        val asked = shadowOf(host).nextStartedActivityForResult.intent
        assertTrue(asked.action, asked.action == "android.app.role.action.REQUEST_ROLE" ||
            asked.action == Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)

        // Shown once a day unless forced; "later" closes it.
        assertFalse(DefaultBrowserHelper.showRolePrompt(false, host.supportFragmentManager))
        dialog.binding.tvLater.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
