/*
 * Carries every callback of RatingDialogFragment as a single function type, with index choosing
 * the branch. Branch 0 submits typed feedback and branch 1 handles the feedback result. Branches 3
 * to 5 record a rating choice and pass it to submitRating, while branch 2 does nothing. The
 * fragment creates one instance for each click listener or observer.
 */
package app.rating

import app.background.EventReporter
import app.browser.ads.ToastHelper

internal class RatingClickAction(
    private val fragment: RatingDialogFragment,
    private val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                // Blank or whitespace-only input gives null, and nothing is sent. The confirm
                // button stays disabled until branch 1 re-enables it when a result arrives.
                val content = fragment.binding!!.input.text?.trim()?.toString()?.takeIf { it.isNotEmpty() }
                if (content != null) {
                    fragment.binding!!.btnConfirm.isEnabled = false
                    fragment.viewModel.submitFeedback(content)
                }
            }
            1 -> {
                // Only a Boolean true counts as success. Any other value, including null, shows
                // the second toast and keeps the dialog open.
                if (obj == true) {
                    ToastHelper.show(2131952591)
                    fragment.dismissAllowingStateLoss()
                } else {
                    ToastHelper.show(2131952590)
                }
                fragment.binding!!.btnConfirm.isEnabled = true
            }
            2 -> {
                // Rating changes need no handling here
            }
            3 -> {
                val rating = fragment.ratingHolder.ratingBar.rating
                // A rating of 0 means nothing was chosen and is ignored. Only 5 counts as
                // positive, so a rating of 4.5 takes the less5 event and calls
                // submitRating(false).
                if (rating > 0f) {
                    if (rating >= 5f) {
                        EventReporter.trackEvent("HB_rate_popup_5star", null)
                    } else {
                        EventReporter.trackEvent("HB_rate_popup_less5", null)
                    }
                    fragment.submitRating(rating >= 5f)
                }
            }
            4 -> {
                EventReporter.trackEvent("HB_rate_popup_good", null)
                fragment.submitRating(true)
            }
            else -> {
                EventReporter.trackEvent("HB_rate_popup_bad", null)
                fragment.submitRating(false)
            }
        }
    }
}
