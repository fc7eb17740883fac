/*
 * Finishes a rating choice made in RatingDialogFragment. A positive choice waits for the review
 * info loaded in bindViews, launches the Play in-app review and then closes the dialog. It also
 * closes the dialog when there is no review info. A negative choice waits briefly, hides the
 * rating area and shows the feedback input with the keyboard.
 */
package app.rating

import android.view.View
import android.view.Window
import app.report.menu.ViewActionRunnable
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.delay

internal suspend fun RatingDialogFragment.runRatingRequest(isRating: Boolean) {
    if (isRating) {
        // A null loadJob also gives null here, so the dialog closes without showing a review.
        val reviewInfo: ReviewInfo? = loadJob?.await()
        if (reviewInfo == null) {
            dismissAllowingStateLoss()
            return
        } else {
            // Without an activity the function returns early and leaves the dialog open.
            val fragmentActivity = getActivity() ?: return
            reviewManager?.let { pm ->
                try {
                    pm.launchReview(fragmentActivity, reviewInfo)
                } catch (t: Exception) {
                    // A failed review flow is ignored; the dialog closes either way
                }
            }
            dismissAllowingStateLoss()
            return
        }
    }

    // The 300 ms pause comes before the detach check, so a dialog closed in the meantime skips
    // touching its views.
    delay(300)
    if (isDetached) return

    val binding = this.binding!!
    rootHolder.getRoot().setVisibility(View.GONE)
    binding.clEdt.setVisibility(View.VISIBLE)
    com.blankj.utilcode.util.KeyboardUtils.showSoftInput(binding.input)

    val dialog = getDialog()
    val window: Window? = dialog?.getWindow()
    val decor: View? = getView()
    if (decor != null) {
        val runnable = ViewActionRunnable(decor, 3)
        decor.post(runnable)
    }
    window?.setSoftInputMode(18)
}
