package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.TimeUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowsePhotoActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun photosInTheStorageArePagedFromTheChosenOneWithItsDate() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val photos = listOf("beach.jpg", "city.jpg").mapIndexed { i, name ->
            File(dir, name).apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                setLastModified(1_700_000_000_000L + i * 86_400_000L)
            }
        }
        BrowsePhotoActivity.photoPaths = ArrayList(photos.map { it.path })

        val intent = Intent(context, BrowsePhotoActivity::class.java).putExtra("currentPosition", 1)
        // Created and resumed without a layout pass: Robolectric's ImageDecoder cannot decode the photos the pages show.
        val activity = Robolectric.buildActivity(BrowsePhotoActivity::class.java, intent).create().start().postCreate(null).resume().get()

        assertEquals(photos, activity.adapter.items)
        assertEquals(1, activity.binding!!.viewPager.currentItem)
        assertEquals(TimeUtils.millis2String(photos[1].lastModified(), TimeUtils.getSafeDateFormat("yyyy/MM/dd")),
            activity.binding!!.footerText.text.toString())
    }
}
