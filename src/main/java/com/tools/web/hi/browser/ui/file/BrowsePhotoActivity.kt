/*
 * Shows a list of image files in a swipeable pager and labels the current one with its
 * last-modified date and time. The paths come from the shared static photoPaths list, which a
 * caller must fill before this screen opens. setupViews builds the adapter and the click and page
 * listeners, and initUi then reads the intent extras, loads the files and picks the start page.
 * initUi uses the lateinit adapter, so it needs setupViews to have run first.
 */
package com.tools.web.hi.browser.ui.file

import app.ads2.AdManager
import app.browser.ads.AppHelper
import app.util.ViewUtils
import app.base.BaseActivity
import app.base.DefaultViewModel
import app.AppUtils as StatusBarUtils
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util6.ActionRunner
import com.blankj.utilcode.util.TimeUtils
import com.tools.web.hi.browser.R
import app.dialogs.ConfirmDialogFragment
import app.media3.BrowsePhotoPageListener
import app.media3.PhotoPagerAdapter
import app.media3.PhotoViewClickHandler
import browse.BrowsePhotoState
import java.io.File
import androidx.core.content.ContextCompat
import app.ui.binding.ViewerBaseBinding

class BrowsePhotoActivity : BaseActivity<ViewerBaseBinding, DefaultViewModel>() {

    /**
     * Assigned in setupViews; updateFileTime reads its items to find the file on the current page.
     */
    lateinit var adapter: PhotoPagerAdapter
    /**
     * Stays null when the "data" extra is missing or is not a BrowsePhotoState, because of the
     * safe cast.
     */
    var fileData: BrowsePhotoState? = null

    override fun createBinding() = ViewerBaseBinding.inflate(layoutInflater)
    override fun createViewModel() = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun initUi() {
        // Defaults to 0 when the extra is absent; a value of -1 leaves the pager on its first
        // page.
        val startIndex = intent.getIntExtra("currentPosition", 0)
        fileData = intent.getSerializableExtra("data") as? BrowsePhotoState
        // Submits one File per path in the order the paths were added.
        adapter.submitList(photoPaths.map { File(it) })
        if (startIndex != -1) binding!!.viewPager.currentItem = startIndex
        // Runs after the page is set so the labels describe the photo actually shown.
        updateFileTime()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val window = window
        val whiteColor = ContextCompat.getColor(applicationContext, R.color.white)
        StatusBarUtils.makeStatusBarTransparent(window)
        StatusBarUtils.tintStatusBar(window, whiteColor)
        setLightNavigationBar(false)
        window.navigationBarColor = getColor(R.color.white)

        ViewUtils.setClickListener(
            binding!!.firstImageView, PhotoViewClickHandler(this, 1))

        ViewUtils.setClickListener(
            binding!!.secondImageView, PhotoViewClickHandler(this, 2))

        ViewUtils.setClickListener(binding!!.thirdImageView, PhotoViewClickHandler(this, 3))

        ViewUtils.setClickListener(
            binding!!.fourthImageView, PhotoViewClickHandler(this, 4))

        binding!!.viewPager.registerOnPageChangeCallback(BrowsePhotoPageListener(this))
        adapter = PhotoPagerAdapter(this)
        binding!!.viewPager.adapter = adapter
    }

    override fun onBackPressed() {
        AppHelper.showDialogThen(
            this,
            AdManager.loadAd(this, "HB_Player_Back_Insert", preload = true),
            false,
            PhotoViewClickHandler(this, 0)
        )
    }

    fun showDeleteDialog() {
        val dialog = ConfirmDialogFragment()
        dialog.setTitleAndDescription(getString(R.string.delete_file), getString(R.string.are_u_sure_u_want_to_delete))
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.yes_delete))
        dialog.onConfirmCallback = ActionRunner(this, 18)
        dialog.showSafely(supportFragmentManager)
    }

    fun updateFileTime() {
        if (adapter.items.isEmpty()) return

        // getOrNull gives null for an index past the end, so lastModified falls back to 0L rather
        // than throwing.
        val file = adapter.items
            .getOrNull(binding!!.viewPager.currentItem)

        val lastModified = file?.lastModified() ?: 0L
        // One timestamp fills both labels: the footer gets the day, such as 2024/01/31, and the
        // header gets the clock time, such as 14:05.
        binding!!.footerText.text = TimeUtils.millis2String(lastModified, TimeUtils.getSafeDateFormat("yyyy/MM/dd"))
        binding!!.headerText.text = TimeUtils.millis2String(lastModified, TimeUtils.getSafeDateFormat("HH:mm"))
    }


    /**
     * photoPaths is static, so it outlives this activity and is shared by every instance of it.
     */
    companion object {
        // Paths of the photos shown in the pager
        @JvmField
        var photoPaths = ArrayList<String>()
    }

}
