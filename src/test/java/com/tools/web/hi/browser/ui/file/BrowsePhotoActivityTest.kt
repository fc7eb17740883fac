/*
 * Checks the photo viewer on two JPEGs written to the app's pictures folder. Their paths are
 * handed in through the static photoPaths list, and the chosen index through the currentPosition
 * extra. The adapter must hold the same files in order, and the pager must open on index 1. The
 * footer must show that file's modification date, and the page must show the decoded bitmap at its
 * real size.
 */
package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.TimeUtils
import com.github.chrisbanes.photoview.PhotoView
import com.tools.web.hi.browser.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// The device's own image decode, so the page shows the photo itself.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowsePhotoActivityTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun photosInTheStorageArePagedFromTheChosenOneWhichShowsWithItsDate() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val photos = listOf("beach.jpg", "city.jpg").mapIndexed { i, name ->
            File(dir, name).apply {
                // Sizes derive from the index: i = 0 gives 40 x 30 and i = 1 gives 30 x 40, so the
                // size shown tells which file was decoded.
                val photo = Bitmap.createBitmap(40 - i * 10, 30 + i * 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
                outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                // The times are one day (86,400,000 ms) apart, so each file has its own date, and
                // the footer must show the second file's date.
                setLastModified(1_700_000_000_000L + i * 86_400_000L)
            }
        }
        // photoPaths is filled before the activity is built, so it is in place when setup runs.
        BrowsePhotoActivity.photoPaths = ArrayList(photos.map { it.path })

        val intent = Intent(context, BrowsePhotoActivity::class.java).putExtra("currentPosition", 1)
        val activity = Robolectric.buildActivity(BrowsePhotoActivity::class.java, intent).setup().get()

        assertEquals(photos, activity.adapter.items)
        assertEquals(1, activity.binding!!.viewPager.currentItem)
        // The expected footer is formatted with the same utility and the yyyy/MM/dd pattern, so it
        // matches in whatever time zone the test runs.
        assertEquals(TimeUtils.millis2String(photos[1].lastModified(), TimeUtils.getSafeDateFormat("yyyy/MM/dd")),
            activity.binding!!.footerText.text.toString())
        // The chosen page shows the photo decoded from its file (30 x 40).
        val page = (activity.binding!!.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!
        val shown = (page.itemView.findViewById<PhotoView>(R.id.image)!!.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(30, 40), listOf(shown.width, shown.height))
    }
}
