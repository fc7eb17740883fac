package app.feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

/** The server's upload calls: a picture sent with feedback gets a token, is uploaded as a zip and recorded. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPictureUploadTest {
    @After
    fun endApp() = LoopbackApi.afterTest()

    @Test
    fun aPickedPictureIsUploadedToTheAddressTheServerGaveAndTheFeedbackSent() {
        LoopbackApi.give("/api-v6/userInfo/userAdvice", """{"result":"success"}""")
        LoopbackApi.give("/api-v6/packet/record", """{"result":"success"}""")
        val host = System.getProperty("api.base.url")!!
        LoopbackApi.give("/api-v6/packet/genToken",
            """{"exist":0,"static_host":"$host","file_route":"feedback/pack.zip","token":"t1"}""")
        Online.on()

        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The gallery hands back a picture (as a content uri) to the picker the first image slot opens.
        val picture = File(activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        activity.binding.imageSlotOne.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val uri = FileProvider.getUriForFile(activity, "com.tools.web.hi.browser.fileprovider", picture)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(uri, activity.viewModel.firstImage.value)

        activity.binding.contentEditText.setText("The page froze, see the picture")
        activity.binding.emailEditText.setText("reader@example.org")
        activity.binding.submitText.performClick()
        assertTrue(LoopbackApi.await { activity.isFinishing })

        // The server keeps the zip at the address it named; it holds the picture.
        ZipInputStream(URL(host + "feedback/pack.zip").openStream()).use { zip ->
            assertEquals("0_feedback.png", zip.nextEntry?.name?.substringAfterLast('/'))
            assertArrayEquals(picture.readBytes(), zip.readBytes())
        }
    }
}
