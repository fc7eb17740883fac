/*
 * Asks the Play review manager for review info, returning null when no manager exists or the
 * request throws.
 */
package app.rating

import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo

internal suspend fun RatingDialogFragment.requestReviewInfo(): ReviewInfo? {
    return reviewManager?.let { pm ->
        try {
            pm.requestReview()
        } catch (t: Exception) {
            null
        }
    }
}
