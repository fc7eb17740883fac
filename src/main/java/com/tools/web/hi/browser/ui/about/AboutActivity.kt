/*
 * Sets up the about screen on BaseActivity with CommentBindingBase and PolicyViewModel. Tapping
 * the divider view closes the screen. It observes AdStateReporter.adState and reports once for the
 * current placement whenever adDevider is visible but the ad state says not visible. initUi makes
 * links inside likeCountView respond to taps.
 */
package com.tools.web.hi.browser.ui.about

import app.update.AdStateReporter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.binding.CommentBindingBase
import app.util.setSafeClick
import app.rating.PolicyViewModel

class AboutActivity : BaseActivity<CommentBindingBase, PolicyViewModel>() {

    var clickCount = 0

    override fun setupViews(savedInstanceState: Bundle?) {

        binding!!.divider.setOnClickListener {
            finish()
        }

        // Observing with this activity as owner stops updates once the activity is destroyed.
        AdStateReporter.adState.observe(this) {
            if (binding!!.adDevider.isVisible && (!it.visible)) {
                AdStateReporter.reportOnceForCurrentPlacement()
            }
        }

        binding!!.tvUpdate.setSafeClick { }

    }

    override fun initUi() {
        // Without LinkMovementMethod, clickable spans in the text would show but ignore taps.
        binding!!.likeCountView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 子类在这里返回具体的 ViewBinding 实例
     */
    override fun createBinding(): CommentBindingBase {
        return CommentBindingBase.inflate(layoutInflater)
    }

    /**
     * 子类在这里返回具体的 ViewModel 实例
     */
    override fun createViewModel(): PolicyViewModel {
        return ViewModelProvider(this).get(PolicyViewModel::class.java)
    }
}
