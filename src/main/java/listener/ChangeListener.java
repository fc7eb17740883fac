package listener;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.rating.RatingViewModel;
import app.ui.binding.ReviewBaseBinding;

/**
 * The rating dialog's stars (source id 22 of dialog_score_rating's binding) changed: the stars
 * picked become the bound view model's selection.
 */
public class ChangeListener implements InverseBindingListener {

    public final ViewDataBinding binding;
    public final int sourceId;

    public ChangeListener(ViewDataBinding binding, int sourceId) {
        this.binding = binding;
        this.sourceId = sourceId;
    }

    @Override
    public void onChange() {
        ReviewBaseBinding rating = (ReviewBaseBinding) binding;
        if (rating.mViewState != null) {
            RatingViewModel.onRatingChanged(rating.mViewState, rating.ratingBar.getRating());
        }
    }
}
