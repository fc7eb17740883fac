/*
 * Runs a three-page download guide in a ViewPager with a page indicator, and blocks the back key
 * while it is shown. Page changes go to GuidePageChangeCallback along with the adapter. initUi
 * hands triggerShakeButton to the view model's guide state so a view can be shaken on request. Any
 * coroutine stored in job is cancelled when the activity is destroyed.
 */
package com.tools.web.hi.browser.ui.download

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.base.BaseActivity
import app.base.BindingState
import app.ui.binding.OnboardingBaseBinding
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Job as CoroutineJob
import databind.BaseBinding
import downloads.GuidePageChangeCallback
import app.download4.GuidePagerAdapter
import app.download4.PagerViewModel

class DownloadGuideActivity : BaseActivity<OnboardingBaseBinding, PagerViewModel>() {

    var job: CoroutineJob? = null

    var animationEnabled = true

    override fun createViewModel(): PagerViewModel {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = PagerViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as PagerViewModel
    }

    override fun createBinding(): OnboardingBaseBinding {
        return BaseBinding.inflateLayout(layoutInflater, R.layout.activity_download_guide, null, false, null) as OnboardingBaseBinding
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // An enabled callback with an empty body consumes every back press, so back does nothing
        // on this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        val layouts =
            arrayListOf<Any>(R.layout.page_onboarding_biometrics, R.layout.page_onboarding_secure, R.layout.page_onboarding_save)

        val pagerAdapter = GuidePagerAdapter(this, layouts)
        val binding = this.binding
        binding.viewPager.adapter = pagerAdapter
        binding.pageIndicator.setViewPager(binding.viewPager)
        // Registering the indicator's own data observer on the adapter keeps the dots in step if
        // the page list changes after setup.
        pagerAdapter.registerAdapterDataObserver(binding.pageIndicator.adapterDataObserver)
        binding.viewPager.registerOnPageChangeCallback(
            GuidePageChangeCallback(
                this,
                pagerAdapter
            )
        )
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so work tied to the job stops with the activity; a null
        // job is skipped.
        job?.cancel(null)
        super.onDestroy()
    }

    fun triggerShakeButton(targetView: View) {
        if (isDestroyedOrFinishing) return

        // Four 88 ms steps play in order, 352 ms in all, taking translationX through 0, 10, -10,
        // 10 and back to 0, so the view ends where it began.
        val translateRight = ObjectAnimator.ofFloat(targetView, "translationX", 0f, 10f).setDuration(88)
        val translateLeft1 = ObjectAnimator.ofFloat(targetView, "translationX", 10f, -10f).setDuration(88)
        val translateLeft2 = ObjectAnimator.ofFloat(targetView, "translationX", -10f, 10f).setDuration(88)
        val translateCenter = ObjectAnimator.ofFloat(targetView, "translationX", 10f, 0f).setDuration(88)

        AnimatorSet().apply {
            playSequentially(translateRight, translateLeft1, translateLeft2, translateCenter)
            start()
        }
    }

    override fun initUi() {
        val guideState = getViewModel().getGuideState()
        val onShake: (View) -> Unit = { view -> triggerShakeButton(view) }
        guideState.callback = BindingState(0, onShake)
    }
}
