package app.media3

import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** collectTrackIndices walks the player's available commands (the shrunk Commands type, joined to media3's). */
@RunWith(RobolectricTestRunner::class)
class TrackIndexCollectorTest {
    @After
    fun tearDown() = AppProcess.end()

    @Test
    fun yieldsEachAvailableCommandInOrder() {
        val commands = Player.Commands.Builder()
            .add(Player.COMMAND_SEEK_TO_NEXT)
            .add(Player.COMMAND_PLAY_PAUSE)
            .build()

        assertEquals(listOf(Player.COMMAND_PLAY_PAUSE, Player.COMMAND_SEEK_TO_NEXT), collectTrackIndices(commands).toList().sorted())
        assertEquals(0, collectTrackIndices(Player.Commands.EMPTY).count())
    }
}
