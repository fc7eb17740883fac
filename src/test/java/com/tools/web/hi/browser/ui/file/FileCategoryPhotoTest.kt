package com.tools.web.hi.browser.ui.file

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.databinding.DataBindingUtil
import app.ui.binding.BrowseFileItemBinding
import app.ui.binding.RefreshListBinding2
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.media3.DocumentScanner
import app.media3.EntityViewModel
import app.media3.PlaylistViewModel
import com.tools.web.hi.browser.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The images category of the file tab: every indexed photo is listed by its name and picture under the category's title, and a cell opens its photo in the app's viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
// The device's own image decode, so a cell's picture is the photo itself.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileCategoryPhotoTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun theImagesCategoryListsEveryIndexedPhotoAndARowOpensItInThePhotoViewer() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
        // Three photos placed in the device's shared storage, which its media index lists.
        DeviceMediaStore.grantAllFilesAccess()
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val photos = listOf("a.jpg", "b.jpg", "c.jpg").map { File(dir, it).apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } } }
        photos.forEach { DeviceMediaStore.add(it, "image/jpeg") }
        runBlocking(Dispatchers.IO) { DocumentScanner.scanDocuments() }

        val intent = Intent(context, FileCategoryActivity::class.java).putExtra("KEY_CATEGORY_TYPE", 0)
        val activity = Robolectric.buildActivity(FileCategoryActivity::class.java, intent).setup().get()
        val model = activity.viewModel as PlaylistViewModel
        DeviceMediaStore.await { model.items.size == 3 }
        // Every photo is listed, the index's first row among them.
        assertEquals(photos.map { it.path }.toSet(), model.items.map { (it as EntityViewModel).entity.path }.toSet())

        // A tap on a row opens that photo in the app's viewer.
        val list = activity.findViewById<RecyclerView>(R.id.category_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Images", (activity.binding as RefreshListBinding2).messageText.text.toString())
        val cell = DataBindingUtil.getBinding<BrowseFileItemBinding>(list.getChildAt(0))!!
        assertEquals(File(cell.viewModel!!.entity.path).name, cell.titleView.text.toString())
        assertTrue(DeviceMediaStore.await { cell.imageView.drawable is BitmapDrawable })
        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BrowsePhotoActivity::class.java.name, opened.component!!.className)
        val viewer = Robolectric.buildActivity(BrowsePhotoActivity::class.java, opened).create().start().postCreate(null).resume().get()
        assertEquals(listOf(File((model.items[0] as EntityViewModel).entity.path)), viewer.adapter.items)
    }
}
