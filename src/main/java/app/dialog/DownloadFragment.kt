/*
 * Shows a processing dialog with an endlessly spinning progress ring, a title, a status and a file
 * name taken from its view model, and a slot for a native ad. bindViews starts the animator, fills
 * the view model and makes its callback dismiss the dialog. onDismiss destroys the held ad, stops
 * the animator and resets the shared shown flag. updateAdVisibility runs on every resume and
 * requests a new ad only when BaseApplication.initialized is true, no full-screen ad is showing
 * and BaseApplication.inForeground is false. Every branch then shows the ad slot on black when an
 * ad is held, or hides it over a drawable background.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.base.BindingState
import app.download.model.DownloadRequest2
import bus.EventBus
import app.timer.ActivityTimer
import app.ui.binding.ResultBinding
import ads.mediation.LoadedAd
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

class DownloadFragment : BaseDialogFragment<ResultBinding, DownloadViewModel>() {
  /**
   * Must be set before bindViews runs; null is shown as an empty name.
   */
  var fileName: String? = null
  /**
   * Kept so onDismiss can cancel the infinite animation.
   */
  private var rotationAnimator: ObjectAnimator? = null
  override fun createViewModel(): DownloadViewModel =
    ViewModelProvider(this)[DownloadViewModel::class.java]

  override fun initObservers() {

  }

  override fun bindViews() {
    EventReporter.trackEvent("HB_Browser_add_download_page", null)
    binding.progressRing.visibility = View.VISIBLE
    binding.lottieCheck.visibility = View.GONE
    // One full turn every 2000 ms, repeated until onDismiss cancels it.
    rotationAnimator = ObjectAnimator.ofFloat(binding.progressRing, "rotation", 0f, 360f).apply {
      duration = 2000
      repeatCount = ValueAnimator.INFINITE
      start()
    }
    viewModel.status.k(getString(R.string.processing))
    viewModel.title.k(getString(R.string.hb_free_download_title))
    viewModel.fileName.k(fileName ?: "")
    // Triggering the view model's callback dismisses this dialog.
    viewModel.callback.command = BindingState(0, { dismissAllowingStateLoss() })
    EventBus.get<DownloadRequest2>(DownloadRequest2::class.java.name).observe(this, { if (it is DownloadRequest2) {} })

  }

  /**
   * The ad currently shown in the slot; destroyed in onDismiss.
   */
  var nativeAd: LoadedAd? = null
  fun updateAdVisibility(donlaod: Boolean) {
    // Before initialization no ad is requested; only the existing ad state is shown.
    if (!BaseApplication.initialized) {
      val hasAd = nativeAd != null
      binding.flAd.visibility = if (hasAd) View.VISIBLE else View.GONE
      if (hasAd) {
        val color = this@DownloadFragment.context?.let {
          ContextCompat.getColor(
            it,
            R.color.black
          )
        }
        if (color != null) binding.layoutContent.setBackgroundColor(color)
      } else {
        binding.layoutContent.setBackgroundResource(R.drawable.default_glsy_black)

      }
      return
    }
    // While any full-screen ad is up, no new native ad is requested.
    if (ActivityTimer.isFullScreenNativeShowing || ActivityTimer.isOpenAdShowing || ActivityTimer.isRewardedAdShowing || ActivityTimer.isInterstitialShowing) {
      val hasAd = nativeAd != null
      binding.flAd.visibility = if (hasAd) View.VISIBLE else View.GONE
      if (hasAd) {
        val color = this@DownloadFragment.context?.let {
          ContextCompat.getColor(
            it,
            R.color.black
          )
        }
        if (color != null) binding.layoutContent.setBackgroundColor(color)
      } else {
        binding.layoutContent.setBackgroundResource(R.drawable.default_glsy_black)

      }
      return
    }
    if (!BaseApplication.inForeground) {
      val nativeAdTemp =
        AdManager.showNativeAd(activity, binding.flAd, "HB_Ad_Task_Native", R.layout.hb_free_native_ad, donlaod, { updateAdVisibility(donlaod) })
      // A null result keeps the earlier ad instead of clearing the slot.
      if (nativeAdTemp != null) {
        // Destroys the old ad only when a different one replaces it, so getting the same instance
        // back leaves the shown ad intact.
        if (nativeAdTemp !== nativeAd) nativeAd?.destroy()
        nativeAd = nativeAdTemp
      }
      val hasAd = nativeAd != null
      binding.flAd.visibility = if (hasAd) View.VISIBLE else View.GONE
      if (hasAd) {
        val color = this@DownloadFragment.context?.let {
          ContextCompat.getColor(
            it,
            R.color.black
          )
        }
        if (color != null) binding.layoutContent.setBackgroundColor(color)
      } else {
        binding.layoutContent.setBackgroundResource(R.drawable.default_glsy_black)

      }
    } else {
      // Same display step as above without requesting an ad.
      val hasAd = nativeAd != null
      binding.flAd.visibility = if (hasAd) View.VISIBLE else View.GONE
      if (hasAd) {
        val color = this@DownloadFragment.context?.let {
          ContextCompat.getColor(
            it,
            R.color.black
          )
        }
        if (color != null) binding.layoutContent.setBackgroundColor(color)
      } else {
        binding.layoutContent.setBackgroundResource(R.drawable.default_glsy_black)

      }
      return
    }
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): ResultBinding = ResultBinding.inflate(inflater, container, false)

  companion object {
    // Shared by all instances and reset to false on every dismissal.
    var shown = false
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Releases the ad and stops the animator before the base dismissal handling.
    nativeAd?.destroy()
    rotationAnimator?.cancel()
    rotationAnimator = null
    shown = false
    super.onDismiss(dialog)
  }

  override fun onResume() {
    super.onResume()
    // Refreshes the ad slot each time the dialog comes back into view, with the flag false.
    updateAdVisibility(false)
  }
}
