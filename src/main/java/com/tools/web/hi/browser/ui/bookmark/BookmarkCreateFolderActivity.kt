/*
 * Lets the user type a name for a new bookmark folder. BaseActivity gets the view model and input
 * layout, the Save button is wired to the shared dispatch action, and once the views are set up
 * the name field is focused and the keyboard raised. Nothing is loaded in initUi.
 */
package com.tools.web.hi.browser.ui.bookmark

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.base.BaseActivity
import app.ui.binding.BaseInputBinding
import app.bookmark.BookmarkFormViewModel
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.R
import kotlinx.coroutines.MainScope as mainScope
import kotlinx.coroutines.launch
import databind.BaseBinding
import app.util.ViewUtils

class BookmarkCreateFolderActivity : BaseActivity<BaseInputBinding, BookmarkFormViewModel>() {
    /**
     * Keyed like ViewModelProvider's default key, so a default lookup of BookmarkFormViewModel
     * gives this same instance.
     */
    override fun createViewModel(): BookmarkFormViewModel {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = BookmarkFormViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as BookmarkFormViewModel
    }

    override fun createBinding(): BaseInputBinding {
        return BaseBinding.inflateLayout(layoutInflater, R.layout.activity_bookmark_folder_create, null, false, null) as BaseInputBinding
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Save hands the name back as the result and closes the screen (DispatchLambda kind 0).
        ViewUtils.setOnClick(getBinding().btnSave) {
            app.bookmark.DispatchLambda(this, 0)(it)
        }
        val editText = getBinding().edtName
        // Focus the name field and bring up the keyboard for it
        editText.requestFocus()
        // Launched on the main dispatcher, the keyboard request runs after setupViews returns
        // rather than inline, which gives the focused field time to be attached before
        // showSoftInput acts on it.
        mainScope().launch {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, 0)
        }
    }

    override fun initUi() {
    }
}
