/*
 * Shows a screen built from LottieHeaderBinding with a FocusStubViewModel, logging an event during
 * view setup and attaching a listener to its animation view.
 */
package com.tools.web.hi.browser.ui.focus

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.focus.FocusStubViewModel
import app.ui.binding.LottieHeaderBinding
import com.tp.adx.sdk.ui.d_2

class FocusDemoActivity : BaseActivity<LottieHeaderBinding, FocusStubViewModel>() {
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this)[FocusStubViewModel::class.java]

    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_QR_Demo_Cola_Scanning", null)
        binding.animation.addAnimatorListener(d_2(this, 1))
    }

    override fun inflateBinding(): ViewDataBinding = LottieHeaderBinding.inflate(layoutInflater)

    /**
     * Left empty because all setup happens in setupViews.
     */
    override fun initUi() {
    }
}
