/*
 * Holds the login screen, which supplies ActivityLoginBinding and AccountViewModel to
 * BaseActivity. Its only other work is recording an HB_Login_view_page analytics event when
 * setupViews runs.
 */
package com.tools.web.hi.browser.ui.account

import login.AccountViewModel
import app.background.EventReporter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.binding.ActivityLoginBinding

class LoginActivity : BaseActivity<ActivityLoginBinding, AccountViewModel>() {



    override fun setupViews(savedInstanceState: Bundle?) {
        // The event is sent each time setupViews is called.
        EventReporter.trackEvent("HB_Login_view_page", null)
    }

    override fun initUi() {


    }

    /**
     * 子类在这里返回具体的 ViewBinding 实例
     */
    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * 子类在这里返回具体的 ViewModel 实例
     */
    override fun createViewModel(): AccountViewModel {
        // The provider is scoped to this activity, so the same AccountViewModel is returned while
        // the activity's store lives.
        return ViewModelProvider(this).get(AccountViewModel::class.java)
    }
}
