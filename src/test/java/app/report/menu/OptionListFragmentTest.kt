package app.report.menu

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The player's resolution list, as its clarity button opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OptionListFragmentTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun theOpenListIsRestoredWhenTheScreenIsRebuilt() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val player = com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView(activity)
        activity.setContentView(player)
        player.setVideoData(com.google.gson.Gson().fromJson(
            """{"pageTitle": "Red Cats", "playLink": "http://127.0.0.1:1/v.mp4", "qualityList": [{"title": "720P", "url": "http://127.0.0.1:1/v.mp4"}]}""",
            app.model.VideoDetail::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        player.binding.llClarity.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<OptionListFragment>().size)

        // A rotation: the activity is rebuilt and its fragments are made again from their class.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<OptionListFragment>().size)
    }
}
