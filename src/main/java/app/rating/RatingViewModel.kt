package app.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.feedback.FeedbackViewModel

/** The rating prompt's state: the stars chosen, and the result of sending written feedback. */
class RatingViewModel : BaseViewModel() {
    private val ratingResult = MutableLiveData<Boolean?>()
    private val selectionResult = MutableLiveData<Float?>()

    /** True once feedback was sent, false when sending failed. */
    fun getRatingResult(): LiveData<Boolean?> = ratingResult

    /** The stars chosen on the rating bar. */
    fun getSelectionResult(): LiveData<Float?> = selectionResult

    /** Sends [content] as feedback (no address, no pictures), the way the feedback screen sends it. */
    fun submitFeedback(content: String) {
        FeedbackViewModel().sendFeedback(content, "", emptyList()) { ratingResult.postValue(it) }
    }

    companion object {
        @JvmStatic
        fun onRatingChanged(viewModel: RatingViewModel, rating: Float?) {
            viewModel.selectionResult.value = rating
        }
    }
}
