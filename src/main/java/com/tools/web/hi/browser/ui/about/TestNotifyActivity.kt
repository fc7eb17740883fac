/*
 * Holds a screen that only inflates ActivityTestNotifyBinding and obtains TestNotifyViewModel for
 * BaseActivity. Both setupViews and initUi leave the screen exactly as inflated.
 */
package com.tools.web.hi.browser.ui.about

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.binding.ActivityTestNotifyBinding
import app.rating.TestNotifyViewModel

class TestNotifyActivity : BaseActivity<ActivityTestNotifyBinding, TestNotifyViewModel>() {


    override fun setupViews(savedInstanceState: Bundle?) {
    }

    override fun initUi() {
    }

    /**
     * 子类在这里返回具体的 ViewBinding 实例
     */
    override fun createBinding(): ActivityTestNotifyBinding {
        return ActivityTestNotifyBinding.inflate(layoutInflater)
    }

    /**
     * 子类在这里返回具体的 ViewModel 实例
     */
    override fun createViewModel(): TestNotifyViewModel {
        // The provider is scoped to this activity, so repeated calls within its lifetime return
        // the same instance.
        return ViewModelProvider(this).get(TestNotifyViewModel::class.java)
    }
}
