/*
 * Result dialog with a check animation, file name, title and status texts, and an optional native
 * ad below. bindViews sets ActivityTimer.dialogOpen, runs showResult and observes ConvertJob
 * events from EventBus; showResult also observes StringSetting events and sets
 * viewModel.callback.state to a CallbackAdapter. Every resume calls updateAdVisibility, which may
 * swap in a new ad from AdManager and then sets flAd visibility and the container background from
 * whether an ad is held. onDismiss clears dialogOpen and destroys the held ad.
 */
package app.dialog

import ads.mediation.LoadedAd
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ads2.AdManager
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.CallbackAdapter
import app.browser.ads.UrlUtils
import app.download.model.ConvertJob
import app.download.model.StringSetting
import app.feed.ActionDispatcher
import app.media.TaggedHolder
import app.ui.binding.ResultBinding
import com.facebook.appevents.m_2
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import bus.EventBus
import app.filetype.SupportedExtensions
import app.timer.ActivityTimer

class ResultFragment : BaseDialogFragment<ResultBinding, DownloadViewModel>() {

    /**
     * Also used as the file name; its extension selects the title, and a null message selects the
     * convert description.
     */
    var message: String? = null
    var title: String? = null
    /**
     * Ad currently shown in flAd; replaced when AdManager returns a different one and destroyed on
     * dismiss.
     */
    var adFragmentHolder: LoadedAd? = null
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DownloadViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResultBinding {
        return ResultBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {
        // Nothing to observe
    }

    override fun bindViews() {
        ActivityTimer.dialogOpen = true
        showResult()
        EventBus.get<ConvertJob>(ConvertJob::class.java.name)
            .observe(this, StateObserver(this, 0))
    }

    fun showResult() {
        binding.progressRing.visibility = View.GONE
        binding.lottieCheck.apply {
            isVisible = true
            m_2.r(this)
        }
        viewModel.fileName.k(message ?: "")

        message?.let {
            // A message whose extension is in SupportedExtensions gets the convert description as
            // title; any other extension gets the download result title.
            val filext = UrlUtils.getFileExtension(it)
            //on check if list contains then update text
            if (filext in SupportedExtensions.extensions) {
                viewModel.title.k(
                    getString(R.string.service_convert_description)
                )
            } else {
                viewModel.title.k(
                    getString(R.string.str_download_result_title_ce)
                )
            }
        }

        // No message gives the same title as a supported extension.
        if (message == null) viewModel.title.k(
            getString(R.string.service_convert_description)
        )
        viewModel.status.k(
            getString(R.string.str_download_result_status)
        )

        viewModel.callback.state = CallbackAdapter(
            0, ActionDispatcher(this, 3)
        )

        // Observed with this fragment as lifecycle owner, like the ConvertJob observer registered
        // in bindViews.
        EventBus.get<StringSetting>(StringSetting::class.java.name).observe( this, StateObserver(this, 1) )

    }

    override fun onDismiss(dialog: DialogInterface) {
        // Undoes the flag set in bindViews, before the ad is destroyed.
        ActivityTimer.dialogOpen = false
        adFragmentHolder?.destroy()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Each resume checks the ad again with determining set to false.
        updateAdVisibility(false)
    }

    /**
     * Only the last case, with the application initialized, no busy, loading, blocked or locked
     * state and the app not in the foreground, requests a native ad; the other cases only reflect
     * the ad already held. In every case flAd is visible and the container gets the page container
     * color exactly when an ad is held, otherwise the drawable background.
     */
    fun updateAdVisibility(determining: Boolean) {
        if (!BaseApplication.initialized) {
            binding.flAd.visibility =
                if (adFragmentHolder != null) View.VISIBLE else View.GONE
            if (adFragmentHolder != null) {
                // When the fragment has no context the color is skipped and the previous
                // background stays.
                context?.apply {
                    binding.adRoot.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.dysidia_page_container_background_color)
                    )
                }
            } else {
                binding.adRoot.setBackgroundResource(
                    R.drawable.img_page_container_background
                )
            }
            return
        }

        // no ad is loaded while any of these states is set
        if (ActivityTimer.isBusyState || ActivityTimer.loading
            || ActivityTimer.isBlocked || ActivityTimer.locked) {

            binding.flAd.visibility =
                if (adFragmentHolder != null) View.VISIBLE else View.GONE
            if (adFragmentHolder != null) {
                context?.apply {
                    binding.adRoot.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.dysidia_page_container_background_color)
                    )
                }
            } else {
                binding.adRoot.setBackgroundResource(
                    R.drawable.img_page_container_background
                )
            }
            return
        }

        if (BaseApplication.inForeground) {
            binding.flAd.visibility =
                if (adFragmentHolder != null) View.VISIBLE else View.GONE
            if (adFragmentHolder != null) {
                context?.apply {
                    binding.adRoot.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.dysidia_page_container_background_color)
                    )
                }
            } else {
                binding.adRoot.setBackgroundResource(
                    R.drawable.img_page_container_background
                )
            }
        } else {
            // determining is passed both to AdManager and into the TaggedHolder given as the
            // callback.
            val loadedAd = AdManager.showNativeAd(activity, binding.flAd,
                "HB_Ad_Download_Native", R.layout.d41_admob_custom_native_ad_container,
                determining, TaggedHolder(11, this, determining))
            loadedAd?.let {
                // A different ad destroys the held one before replacing it; a null result keeps
                // the current ad.
                if (it !== adFragmentHolder) adFragmentHolder?.destroy()
                adFragmentHolder = it
            }
            binding.flAd.visibility =
                if (adFragmentHolder != null) View.VISIBLE else View.GONE
            if (adFragmentHolder != null) {
                context?.apply {
                    binding.adRoot.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.dysidia_page_container_background_color)
                    )
                }
            } else {
                binding.adRoot.setBackgroundResource(
                    R.drawable.img_page_container_background
                )
            }
            return
        }
    }
}
