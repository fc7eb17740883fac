/*
 * Edits an existing bookmark: the bookmark parsed from the launching intent is bound into
 * EntityViewModel, and Save runs the shared dispatch action of kind 1.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.EditFormBinding
import app.bookmark.BookmarkEditContract
import app.bookmark.EntityViewModel
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.R
import databind.BaseBinding
import app.util.ViewUtils

class BookmarkEditActivity : BaseActivity<EditFormBinding, EntityViewModel>() {
    /**
     * Same default-key lookup as the other screens, so a default lookup of EntityViewModel returns
     * this instance.
     */
    override fun createViewModel(): EntityViewModel {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = EntityViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as EntityViewModel
    }

    override fun createBinding(): EditFormBinding {
        return BaseBinding.inflateLayout(layoutInflater, R.layout.activity_bookmark_edit, null, false, null) as EditFormBinding
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Save writes the edit, hands it back as the result and finishes (DispatchLambda kind 1).
        ViewUtils.setOnClick(getBinding().btnSave) {
            app.bookmark.DispatchLambda(this, 1)(it)
        }
    }

    override fun initUi() {
        // When the intent carries no bookmark that can be parsed, parseBookmark yields null and
        // bind is skipped, so the form keeps whatever state the view model already holds.
        BookmarkEditContract.parseBookmark(getIntent())?.let {
            getViewModel().bind(it)
        }
    }
}
