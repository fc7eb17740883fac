package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * The binding of dialog_score_rating, the star rating the rating dialog inflates from its stub:
 * the animation (1), the rating bar (2) and the submit button (3).
 */
public class DialogScoreRatingBinding extends ReviewBaseBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public DialogScoreRatingBinding(Object bindingComponent, View root, Button buttonAt3, ConstraintLayout layoutAt0, LottieAnimationView animationAt1, ScaleRatingBar ratingAt2) {
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, buttonAt3, layoutAt0, animationAt1, ratingAt2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            // The stars picked go to the listener the mapper set (ChangeListener kind 22).
            androidx.databinding.InverseBindingListener listener = (androidx.databinding.InverseBindingListener) changeListener;
            ratingBar.setOnRatingBarChangeListener(listener == null ? null : (bar, rating, fromUser) -> listener.onChange());
        }
    }
}
