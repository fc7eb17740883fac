/*
 * Supplies the rating dialog's lazily built parts, chosen by index. Indexes 0 and 1 inflate the
 * rating or select ViewStub and return its binding. Index 2 returns whichever of those two
 * bindings matches the fragment's mode, and any other index creates a Play review manager.
 * RatingDialogFragment wraps each index in a lazy property, so each branch runs at most once per
 * fragment.
 */
package app.rating

import app.ui.binding.ReviewBaseBinding
import app.ui.binding.ReviewSelectBinding
import com.google.android.play.core.review.ReviewManagerFactory

internal class LazyRatingProvider(
    private val fragment: RatingDialogFragment,
    private val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> {
            val binding = fragment.binding!!
            // The safe call skips inflation when viewStub is null; the cast then reads the binding
            // the stub holds after inflation.
            binding.ratingStub.viewStub?.inflate()
            binding.ratingStub.binding as ReviewBaseBinding
        }
        1 -> {
            val binding = fragment.binding!!
            binding.selectStub.viewStub?.inflate()
            binding.selectStub.binding as ReviewSelectBinding
        }
        // Reading ratingHolder or selectHolder here triggers that property's own lazy inflation,
        // so only the stub for the current mode gets inflated.
        2 -> when (fragment.mode) {
            RatingMode.RATING -> fragment.ratingHolder
            RatingMode.SELECT -> fragment.selectHolder
        }
        else -> try {
            // Uses the fragment's own context when applicationContext is null. Any exception, such
            // as requireContext on a detached fragment, yields null, and callers treat a null
            // manager as having no review.
            val ctx = fragment.requireContext()
            val appCtx = ctx.applicationContext
            ReviewManagerFactory.create(appCtx ?: ctx)
        } catch (e: Exception) {
            null
        }
    }
}
