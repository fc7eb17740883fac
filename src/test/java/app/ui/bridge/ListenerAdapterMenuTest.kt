/*
 * Tests ListenerAdapter as the callback of an ActionMenuView's menu: a tap on a menu item must
 * reach the view's OnMenuItemClickListener exactly once, and a menu mode change must reach the
 * mode callback the view was given exactly once. menuView builds the view in a host activity,
 * installs the adapter as the menu's callback, and adds one always-shown "Share" item so it
 * appears as a button.
 */
package app.ui.bridge

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MenuItem
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A menu view whose menu reports to the adapter: a tap on an item and a mode change reach the view's own listeners once. */
@RunWith(RobolectricTestRunner::class)
class ListenerAdapterMenuTest {
    /**
     * Clears the shared canned server state after each test.
     */
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    private fun menuView(): ActionMenuView {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // ActionMenuView needs an AppCompat theme on its context to inflate its item buttons.
        val view = ActionMenuView(ContextThemeWrapper(host, androidx.appcompat.R.style.Theme_AppCompat_Light))
        host.setContentView(view)
        val menu = view.menu as MenuBuilder
        // The adapter replaces the menu's own callback, so every item selection and mode change
        // goes through it.
        menu.setCallback(ListenerAdapter(view, 0))
        // Shown always, the item becomes a button child of the view rather than going to the
        // overflow.
        menu.add("Share").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Idling lets the view lay out its item buttons.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun tappingAnItemReachesTheMenuViewsListenerOnce() {
        val view = menuView()
        val clicked = mutableListOf<MenuItem>()
        view.setOnMenuItemClickListener { clicked += it; true }
        // The single always-shown item is the view's first child.
        val button = view.getChildAt(0) as ActionMenuItemView
        assertEquals("Share", button.text.toString())
        button.performClick()
        // Exactly once: the tap may not reach the listener twice by two paths.
        assertEquals(1, clicked.size)
        assertSame(view.menu.getItem(0), clicked[0])
    }

    @Test
    fun aModeChangeReachesTheMenuViewsModeListenerOnce() {
        val view = menuView()
        var changes = 0
        // The second argument is the callback for menu mode changes.
        view.setMenuCallbacks(null, object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem) = false
            override fun onMenuModeChange(menu: MenuBuilder) { changes++ }
        })
        (view.menu as MenuBuilder).changeMenuMode()
        assertEquals(1, changes)
    }
}
