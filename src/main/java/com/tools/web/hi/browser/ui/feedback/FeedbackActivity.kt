/*
 * Feedback form screen that keeps its content above the soft keyboard and handles the account
 * picker result (request code 1288). A chosen account name fills the email field; any other result
 * puts focus back on that field and brings the keyboard up again.
 */
package com.tools.web.hi.browser.ui.feedback

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.binding.BaseBinding
import app.feedback.FeedbackViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedbackActivity : BaseActivity<BaseBinding, FeedbackViewModel>() {
    val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The listener is told the keyboard's height; the form is lifted above it.
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            binding.root.updatePadding(bottom = height)
        }
        binding.emailEditText.setOnFocusChangeListener { _, _ ->
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the account picker
        if (requestCode == 1288) {
            // Any result besides RESULT_OK, such as a cancel, takes the else branch.
            if (resultCode == RESULT_OK) {
                // A missing extra becomes an empty string, so the field is cleared rather than
                // left as it was.
                val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) ?: ""
                binding.emailEditText.setText(accountName)
                // Puts the cursor after the last character, e.g. a 9-character name gives position
                // 9.
                binding.emailEditText.setSelection(accountName.length)
            } else {
                binding.emailEditText.requestFocus()
                MainScope().launch {
                    // The 200 ms wait lets the focus request settle before the keyboard is asked
                    // to show.
                    delay(200)
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.emailEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    override fun createViewModel(): FeedbackViewModel =
        ViewModelProvider(this)[FeedbackViewModel::class.java]

    override fun createBinding(): BaseBinding =
        BaseBinding.inflate(layoutInflater)

    override fun initUi() {}
}
