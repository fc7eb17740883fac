/*
 * Shows a rating dialog in one of two randomly picked modes: a star bar (RATING) or good and
 * not-good buttons (SELECT). bindViews starts loading Play review info in the background, inflates
 * the mode's stub through rootHolder and wires clicks to RatingClickAction. A positive choice
 * launches the in-app review, while a negative one reveals a feedback field whose text goes to the
 * view model. The result LiveData closes the dialog on success, and onDetach counts closes and
 * stores the close time.
 */
package app.rating

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.browser.ads.MmkvStore
import app.translate.ObserverAdapter
import app.background.EventReporter
import app.ui.binding.ReviewBaseBinding
import app.ui.binding.ReviewMainBinding
import app.ui.binding.ReviewSelectBinding
import app.util.ViewUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class RatingDialogFragment : BaseDialogFragment<ReviewMainBinding, RatingViewModel>() {
    /**
     * Fixed at construction by a coin flip, so each instance has an even chance of either mode. It
     * is not saved, so a recreated fragment may land in the other mode.
     */
    val mode: RatingMode
    val ratingHolder: ReviewBaseBinding by lazy { LazyRatingProvider(this, 0).invoke() as ReviewBaseBinding }
    val selectHolder: ReviewSelectBinding by lazy { LazyRatingProvider(this, 1).invoke() as ReviewSelectBinding }
    /**
     * Resolving this property inflates only the stub that matches mode, because index 2 reads
     * ratingHolder or selectHolder.
     */
    val rootHolder: ViewDataBinding by lazy { LazyRatingProvider(this, 2).invoke() as ViewDataBinding }
    val reviewManager: ReviewManager? by lazy { LazyRatingProvider(this, 3).invoke() as ReviewManager? }
    /**
     * Assigned in bindViews and awaited by runRatingRequest. It stays null if launching the async
     * job threw.
     */
    var loadJob: Deferred<ReviewInfo?>? = null

    companion object {
        var instanceRef: WeakReference<RatingDialogFragment>? = null
    }

    init {
        val gate = Random.nextBoolean()
        mode = if (gate) RatingMode.RATING else RatingMode.SELECT
    }

    override fun createViewModel(): RatingViewModel {
        val provider = ViewModelProvider(this)
        val vm = provider.get(RatingViewModel::class.java)
        return vm
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReviewMainBinding {
        val dataBinding = ReviewMainBinding.inflate(inflater)
        return dataBinding
    }

    override fun initObservers() {
        val liveData = viewModel.getRatingResult()
        val action = RatingClickAction(this, 1)
        // The result LiveData is observed with the fragment itself as owner rather than
        // viewLifecycleOwner, so the observer follows the fragment's lifecycle.
        val adapter = ObserverAdapter(9, action)
        liveData.observe(this, adapter)
    }

    override fun bindViews() {
        // Starts fetching review info at once so it is likely ready when a positive choice awaits
        // it. runCatching keeps a failed launch from breaking the rest of view setup.
        runCatching {
            val deferred = lifecycleScope.async {
                requestReviewInfo()
            }
            loadJob = deferred
        }

        // Reading rootHolder here inflates the mode's stub before either holder is used below, and
        // gives that binding the view lifecycle owner.
        val rootBinding = rootHolder
        val ownerVal = viewLifecycleOwner
        rootBinding.setLifecycleOwner(ownerVal)

        val binding = this.binding!!
        val brandName = getString(R.string.fire_text_ytb)
        val titleTemplated = getString(R.string.fire_title_select_single, brandName)
        val titleView = binding.titleView
        titleView.setText(titleTemplated)

        val mode = this.mode
        when (mode) {
            RatingMode.RATING -> {
                val selectionLive = viewModel.getSelectionResult()
                selectionLive.observe(viewLifecycleOwner, ObserverAdapter(9, RatingClickAction(this, 2)))

                val submit = ratingHolder.btnConfirm
                val clickAction = RatingClickAction(this, 3)
                ViewUtils.setOnClick(submit, clickAction)

                EventReporter.trackEvent("HB_rate_popup1_show", null)
            }
            RatingMode.SELECT -> {
                val selectHolderVal = selectHolder
                val goodBtn = selectHolderVal.btnGood
                val goodAction = RatingClickAction(this, 4)
                ViewUtils.setOnClick(goodBtn, goodAction)

                val badBtn = selectHolderVal.btnNotGood
                val badAction = RatingClickAction(this, 5)
                ViewUtils.setOnClick(badBtn, badAction)

                EventReporter.trackEvent("HB_rate_popup2_show", null)
            }
        }

        // The confirm button and input belong to the feedback area, which runRatingRequest reveals
        // after a negative choice. They are wired in both modes.
        val confirm = binding.btnConfirm
        val confirmClick = RatingClickAction(this, 0)
        ViewUtils.setOnClick(confirm, confirmClick)

        val hint = getString(R.string.fire_hint_rate_chromium, brandName)
        binding.input.setHint(hint)
    }

    fun submitRating(isRating: Boolean) {
        // The flag is stored before the request runs, so it is set even if the review flow or
        // feedback never completes.
        MmkvStore.put(true, "SCORE_RATING")
        lifecycleScope.launch {
            runRatingRequest(isRating)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Counts every detach, not only dismissals that follow a choice. A missing key starts from
        // 0, so the first close stores 1.
        val current = MmkvStore.getInt("SCORE_DIALOG_CLOSE_COUNT", 0)
        val next = current + 1
        MmkvStore.put(next, "SCORE_DIALOG_CLOSE_COUNT")
        val now = System.currentTimeMillis()
        MmkvStore.put(now, "SCORE_DIALOG_CLOSE_TIME")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
