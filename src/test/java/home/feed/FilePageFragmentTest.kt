package home.feed

import android.os.Environment
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.feed.DetailViewModel
import android.view.View
import app.ui.binding.CardItemBinding
import app.ui.binding.ViewFileHeaderBinding
import com.tools.web.hi.browser.ui.file.FileCategoryActivity
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.tools.web.hi.browser.ui.file.DeviceMediaStore
import com.tools.web.hi.browser.ui.file.ShadowFileAccess
import com.tools.web.hi.browser.ui.home.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The file tab: its first visit scans the device and lists what the scan finds under its category entries; an entry opens its category, a row its file. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFileAccess::class])
class FilePageFragmentTest {

    @Before
    fun newProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun theFirstVisitListsTheScannedFilesAndAnEntryOpensItsCategoryAndARowItsPhoto() {
        // A device with all-files access and a photo in its shared storage, which its media index lists.
        DeviceMediaStore.grantAllFilesAccess()
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/beach.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        DeviceMediaStore.add(photo, "image/jpeg")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.binding.bottomBar.llFile.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as FilePageFragment

        // No pull to refresh: the scan's end fills the list.
        DeviceMediaStore.await { page.viewModel.itemList.any { it is DetailViewModel } }
        assertEquals(listOf(photo.path), page.viewModel.itemList.filterIsInstance<DetailViewModel>().map { it.fileItem.path })
        val list = page.binding!!.mRefreshList
        DeviceMediaStore.await { list.childCount > 1 }
        val rows = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
        fun View.seen() = isShown && width > 0 && height > 0

        // The header's images entry shows its word and count, and a tap opens the images.
        val header = rows.filterIsInstance<ViewFileHeaderBinding>().single()
        assertTrue(header.layoutAt2.seen())
        assertEquals("1", header.textAt3.text.toString())
        header.layoutAt2.performClick()
        val category = generateSequence { shadowOf(activity).nextStartedActivity }.last()
        assertEquals(FileCategoryActivity::class.java.name, category.component!!.className)
        assertEquals(0, category.getIntExtra("KEY_CATEGORY_TYPE", -1))

        // The photo's row shows its name beside its picture, and its menu icon.
        val row = rows.filterIsInstance<CardItemBinding>().single()
        assertEquals("beach.jpg", row.titleView.text.toString())
        assertTrue(row.rootLayout.seen() && row.actionView.seen() && row.imageView.seen())
        val (picture, name) = listOf(row.imageView, row.titleView).map { IntArray(2).also(it::getLocationOnScreen) }
        assertTrue(name[0] >= picture[0] + row.imageView.width)

        // A tap on the row opens the photo in the app's viewer.
        row.rootLayout.performClick()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.last()
        assertEquals(BrowsePhotoActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf(photo.path), BrowsePhotoActivity.photoPaths)
    }
}
