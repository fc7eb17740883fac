/*
 * Checks that the all-videos screen's row menu opens a properties panel for a file. One video is
 * written to the app's external movies folder and indexed, and the screen loads it. The test then
 * lays out the list, taps the row's icon and the menu's properties row, and reads the panel's
 * name, path and size fields.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.media3.FileInfoFragment
import app.media3.MediaFileAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The all-videos screen: a row's menu shows the file's properties (name, path, size). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileAccess::class])
class MediaFileAllActivityPropertiesTest {

    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Test
    fun aRowsMenuShowsTheFilesProperties() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The file holds 2048 bytes, so the size field can be checked against a known count; its
        // content is never played.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        DeviceMediaStore.add(file, "video/mp4")
        DeviceMediaStore.grantAllFilesAccess()
        val activity = Robolectric.buildActivity(MediaFileAllActivity::class.java).setup().get()
        val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
        // Loading finishes after setup, so the test waits for the one row before it touches the
        // list.
        DeviceMediaStore.await { adapter.items.size == 1 }

        // The row's more icon, then the menu's third row (properties).
        val list = activity.getBinding().listView
        // A RecyclerView creates its row views only during layout, so without this 1080 by 1920
        // measure and layout getChildAt(0) would be null.
        layOut(list)
        list.getChildAt(0).findViewById<View>(com.tools.web.hi.browser.R.id.v7f0a05a6)!!.performClick()
        val menu = activity.secondaryHelper!!.contentView.findViewById<RecyclerView>(com.tools.web.hi.browser.R.id.rv_content)!!
        layOut(menu)
        menu.getChildAt(2).performClick()
        // Runs the work posted to the main thread, so the properties fragment is added before it
        // is looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails the test if no panel, or more than one, was added.
        val info = activity.supportFragmentManager.fragments.filterIsInstance<FileInfoFragment>().single().binding!!
        assertEquals("clip.mp4", info.nameText.text.toString())
        assertEquals(file.path, info.pathText.text.toString())
        // The expected text comes from the same formatter, so the check does not depend on how
        // 2048 bytes is written out.
        assertEquals(format.ByteFormatter.formatSize(2048), info.sizeText.text.toString())
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
