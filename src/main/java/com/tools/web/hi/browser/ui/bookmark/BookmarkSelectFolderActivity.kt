package com.tools.web.hi.browser.ui.bookmark

import android.os.Bundle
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
     * Nothing to set up here beyond the inflated binding.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
    }

    override fun initUi() {
        // The bookmark id extra is passed to setKeyword before loadFolders, so loading sees it.
        // getStringExtra gives null when the extra is absent.
        getViewModel().keyword = intent.getStringExtra("intent_bookmark_id")
        getViewModel().loadFolders()
    }
}
