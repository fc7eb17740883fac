/*
 * Shows a list of files for one category, chosen by the KEY_CATEGORY_TYPE extra. setupViews stores
 * the category in the view model's sortOrder, sets the title and the list layout, and subscribes
 * to delete and refresh events. initUi then asks PlaylistViewModel to apply the view mode for the
 * same category.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseViewModel
import bus.EventBus
import com.tools.web.hi.browser.R
import app.ui.binding.RefreshListBinding2
import app.download.model.DeleteFileRequest
import app.download.model.FileRefreshEvent
import app.media3.FileCategoryObserver
import app.media3.PlaylistViewModel
import media.SpacingDecoration
import app.timer.ActivityTimer

class FileCategoryActivity : BaseActivity<Any, Any>() {
    companion object {
        /**
         * Used when the extra is missing. This category gets the grid layout.
         */
        const val defaultCategory = 0
    }

    /**
     * Read in setupViews. initUi reuses it, so setupViews must run first.
     */
    var categoryType = defaultCategory

    override fun createBinding(): ViewDataBinding {
        return RefreshListBinding2.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[PlaylistViewModel::class.java]
    }

    override fun setupViews(bundle: Bundle?) {
        ActivityTimer.count++
        categoryType = intent.getIntExtra("KEY_CATEGORY_TYPE", defaultCategory)
        // The view model's first load (at ON_CREATE, after this) is of this category.
        (viewModel as PlaylistViewModel).sortOrder = categoryType
        // 3 and any unknown value fall back to the documents title.
        val title = when (categoryType) {
            0 -> R.string.menu_all_downloads
            1 -> R.string.tab_document_apk
            2 -> R.string.tab_document_rar
            4 -> R.string.tab_document_txt
            5 -> R.string.tab_playlist_video
            else -> R.string.tab_document_pdf
        }
        with(binding as RefreshListBinding2) {
            messageText.setText(title)
            // Categories 0 and 1 get a 4-column grid with spacing, and every other value gets a
            // single-column list. For example, category 5 shows the playlist video title in a
            // linear list.
            when (categoryType) {
                defaultCategory -> {
                    list.layoutManager = GridLayoutManager(this@FileCategoryActivity, 4)
                    list.addItemDecoration(SpacingDecoration())
                }
                1 -> {
                    list.layoutManager = GridLayoutManager(this@FileCategoryActivity, 4)
                    list.addItemDecoration(SpacingDecoration())
                }
                else -> list.layoutManager = LinearLayoutManager(this@FileCategoryActivity)
            }
            // FileCategoryObserver kind 0 handles delete requests and kind 1 handles refresh
            // events. Both are registered with this activity as the owner.
            EventBus.get<DeleteFileRequest>(DeleteFileRequest::class.java.name).observe(this@FileCategoryActivity, FileCategoryObserver(this@FileCategoryActivity, 0))
            EventBus.get<FileRefreshEvent>(FileRefreshEvent::class.java.name).observe(this@FileCategoryActivity, FileCategoryObserver(this@FileCategoryActivity, 1))
        }
    }

    /**
     * Runs after setupViews, so categoryType already holds the value from the intent.
     */
    override fun initUi() {
        (viewModel as PlaylistViewModel).applyViewMode(categoryType)
    }
}
