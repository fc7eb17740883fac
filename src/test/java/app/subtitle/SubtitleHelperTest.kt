/*
 * Checks SubtitleHelper as a subtitle parser factory: it accepts SubRip, parses a two-cue file
 * into timed cues, and refuses other or missing MIME types.
 */
package app.subtitle

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubtitleHelperTest {

    // Each test starts the app anew (AppProcess).
    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    /**
     * Two cues; the second holds an italic tag that parsing strips from the text.
     */
    private val srt = """
        1
        00:00:01,000 --> 00:00:02,500
        Hello there

        2
        00:00:03,000 --> 00:00:04,000
        Second <i>line</i>

    """.trimIndent().toByteArray()

    @Test
    fun srtFileIsParsedIntoTimedCues() {
        // The helper serves as the factory the player asks for parsers.
        val factory = SubtitleHelper(0)
        val format = Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_SUBRIP).build()
        assertTrue(factory.supportsFormat(format))
        val cues = ArrayList<CuesWithTiming>()
        factory.create(format).parse(srt, SubtitleParser.OutputOptions.allCues()) { cues.add(it) }
        // Times in microseconds: 00:00:01,000 gives 1,000,000 and 00:00:03,000 gives 3,000,000.
        assertEquals(listOf(1_000_000L, 3_000_000L), cues.map { it.startTimeUs })
        // The <i> tags are dropped, leaving "Second line".
        assertEquals(listOf("Hello there", "Second line"), cues.map { it.cues.single().text.toString() })
        // 00:00:02,500 minus 00:00:01,000 is 1.5 s, so 1,500,000 µs.
        assertEquals(1_500_000L, cues[0].durationUs)
    }

    @Test
    fun unknownSubtitleTypeIsRefused() {
        val factory = SubtitleHelper(0)
        val format = Format.Builder().setSampleMimeType("text/plain").build()
        assertFalse(factory.supportsFormat(format))
        // A format with no sample MIME type is refused as well.
        assertFalse(factory.supportsFormat(Format.Builder().build()))
        // create on an unsupported format throws IllegalArgumentException; any other outcome fails
        // the test.
        try { factory.create(format); throw AssertionError("created") } catch (e: IllegalArgumentException) { }
    }
}
