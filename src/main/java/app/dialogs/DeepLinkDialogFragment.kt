/*
 * Promo dialog for a pending deep link. initObservers reads the item stored in
 * AppHelper.pendingState, picks text, images and an event name by its type, reports a show event,
 * and clears the pending state and one stored entry. Clicks on the card or the button go through
 * DeepLinkClickListener to handleDeepLinkClick, which reports a click, opens the matching screen
 * and dismisses. Every dismissal started inside this class nulls onDismissCallback first, so that
 * callback runs only when the dialog is dismissed from elsewhere, such as by a back press.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.data.remote.NewsItem
import app.home.background.DeferredAction
import app.home.background.MainActivityAction
import app.ui.binding.DialogDplkBinding
import app.util.setSafeClick
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

class DeepLinkDialogFragment : BaseDialogFragment<DialogDplkBinding, DefaultViewModel>() {

	/**
	 * Copy of the pending item that is kept after AppHelper.pendingState is cleared, so the click
	 * handler can still read its type.
	 */
	private var dlinkInfo: NewsItem? = null
	var onAiCallback: MainActivityAction? = null
	var onDismissCallback: DeferredAction? = null

	override fun createViewModel(): BaseViewModel {
		return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[DefaultViewModel::class.java]
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
		// Inflated with no parent, so the container argument plays no part in the layout params.
		return DialogDplkBinding.inflate(inflater, null, false)
	}

	override fun initObservers() {
		dlinkInfo = AppHelper.pendingState

		// Only types 5 and 9 to 14 have a layout; any other type, including a null item, dismisses
		// at once without running the dismiss callback.
		val (eventName, titleRes, subtitleRes, imageRes, buttonIconRes) = when (dlinkInfo?.type) {
			5 -> {
				// Type 5 is the only type that also relabels the submit button.
				binding.btnSubmit.setText(2131951674)
				DeepLinkConfig(
					event = "Download",
					title = 2131951673,
					subtitle = 2131951675,
					imageId = R.drawable.dlink_image_download,
					buttonIcon = R.mipmap.dlink_icon_download
				)
			}

			9 -> DeepLinkConfig(
				event = "PDF",
				title = 2131951636,
				subtitle = 2131952330,
				imageId = R.drawable.dlink_image_pdf,
				buttonIcon = R.mipmap.dlink_icon_pdf
			)

			10 -> DeepLinkConfig(
				event = "Horoscope",
				title = 2131951623,
				subtitle = 2131952328,
				imageId = R.drawable.dlink_image_horoscope,
				buttonIcon = R.mipmap.dlink_icon_horoscope
			)

			11 -> DeepLinkConfig(
				event = "Writing",
				title = 2131951646,
				subtitle = 2131952333,
				imageId = R.drawable.dlink_image_writing,
				buttonIcon = R.mipmap.dlink_icon_writing
			)

			12 -> DeepLinkConfig(
				event = "Translate",
				title = 2131951641,
				subtitle = 2131952332,
				imageId = R.drawable.dlink_image_translate,
				buttonIcon = R.mipmap.dlink_icon_translate
			)

			13 -> DeepLinkConfig(
				event = "AI",
				title = 2131951616,
				subtitle = 2131952326,
				imageId = R.drawable.dlink_image_ai,
				buttonIcon = R.mipmap.dlink_icon_ai
			)

			14 -> DeepLinkConfig(
				event = "Shorts",
				title = 2131952565,
				subtitle = 2131952331,
				imageId = R.drawable.dlink_image_shorts,
				buttonIcon = R.mipmap.dlink_icon_shorts
			)

			else -> {
				onDismissCallback = null
				dismissAllowingStateLoss()
				return
			}
		}

		// Reached only for a known type; the argument is the config's event name, so type 9, for
		// example, reports "PDF".
		EventReporter.trackEventWithArg("HB_Dlink_show", eventName)

		binding.apply {
			textTwo.setText(titleRes)
			textOne.setText(subtitleRes)
			imageTwo.setImageResource(imageRes)
			imageOne.setImageResource(buttonIconRes)
		}

		// Clears the shared pending state once it has been displayed; dlinkInfo keeps the copy
		// that clicks use.
		AppHelper.apply {
			enabled = false
			pendingState = null
		}

		// Drops the stored entry under this key along with the in-memory state.
		MmkvStore.remove("kilowhfjgaghdsg")
	}

	override fun bindViews() {
		// Dismisses without running the callback when no item is pending at this point.
		if (AppHelper.pendingState == null) {
			onDismissCallback = null
			dismissAllowingStateLoss()
			return
		}

		binding.clDplk.setSafeClick(DeepLinkClickListener(this, 0))
		binding.btnSubmit.setSafeClick(DeepLinkClickListener(this, 1))
	}

	/**
	 * Reports the same event name as the show event, then acts by type. Type 5 starts
	 * DownloadGuideActivity for a result with request code 3452. Types 9 to 13 open
	 * AiCenterActivity, each with its own number. Type 14 runs onAiCallback instead of starting an
	 * activity. Any other type only dismisses.
	 */
	fun handleDeepLinkClick() {
		when (dlinkInfo?.type) {
			5 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "Download")
				val activity = requireActivity()
				activity.startActivityForResult(Intent(activity, DownloadGuideActivity::class.java), 3452)
			}

			9 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "PDF")
				AiCenterActivity.show(requireActivity(), 346)
			}

			10 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "Horoscope")
				AiCenterActivity.show(requireActivity(), 235)
			}

			11 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "Writing")
				AiCenterActivity.show(requireActivity(), 568)
			}

			12 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "Translate")
				AiCenterActivity.show(requireActivity(), 787)
			}

			13 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "AI")
				AiCenterActivity.show(requireActivity(), 0)
			}

			14 -> {
				EventReporter.trackEventWithArg("HB_Dlink_click", "Shorts")
				onAiCallback?.invoke()
			}
		}

		// Nulled before dismissing so that onDismiss does not also run the deferred action after a
		// click.
		onDismissCallback = null
		dismissAllowingStateLoss()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		onDismissCallback?.invoke()
	}

	/**
	 * Per-type display settings, destructured by position in initObservers, so reordering these
	 * properties would swap the values there.
	 */
	private data class DeepLinkConfig(
		val event: String,
		@StringRes val title: Int,
		@StringRes val subtitle: Int,
		@DrawableRes val imageId: Int,
		val buttonIcon: Int
	)

}
