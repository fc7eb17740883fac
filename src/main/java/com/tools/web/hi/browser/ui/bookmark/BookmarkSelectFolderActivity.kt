/*
 * Lists bookmark folders so one can be picked. initUi passes the intent's bookmark id to
 * FolderViewModel and loads the folders. setupViews watches the view model's events and turns a
 * chosen folder id into an OK result that carries the folder, then finishes.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.content.Intent
import android.os.Bundle
import app.bookmark.BookmarkEditContract
import app.base.BaseActivity
import app.ui.binding.ActivityBookmarkSelectFolderBinding as SelectFolderBinding
import app.bookmark.FolderViewModel
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.R
import databind.BaseBinding

class BookmarkSelectFolderActivity :  BaseActivity<SelectFolderBinding, FolderViewModel>() {
    override fun createViewModel(): FolderViewModel {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = FolderViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as FolderViewModel
    }

    override fun createBinding(): SelectFolderBinding {
       return BaseBinding.inflateLayout(layoutInflater, R.layout.activity_bookmark_select_folder, null, false, null) as SelectFolderBinding
    }

    /**
     * A tapped folder goes back to the caller (BookmarkContract reads it), and the screen closes.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        getViewModel().events.observe(this) { folderId ->
            val folder = getViewModel().findFolder(folderId as String?) ?: return@observe
            setResult(RESULT_OK, BookmarkEditContract.putBookmark(Intent(), folder))
            finish()
        }
    }

    override fun initUi() {
        // A launch without the intent_bookmark_id extra leaves keyword null.
        getViewModel().keyword = intent.getStringExtra("intent_bookmark_id")
        getViewModel().loadFolders()
    }
}
