package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

/** The binding of dialog_score_rating: holds the views that the layout tags for it. */
public class DialogScoreRatingBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final Button buttonAt3;
    public final ConstraintLayout layoutAt0;
    public final LottieAnimationView animationAt1;
    public final ScaleRatingBar ratingAt2;

    public DialogScoreRatingBinding(Object bindingComponent, View root, Button buttonAt3, ConstraintLayout layoutAt0, LottieAnimationView animationAt1, ScaleRatingBar ratingAt2) {
        super(bindingComponent, root, 0);
        this.buttonAt3 = buttonAt3;
        this.layoutAt0 = layoutAt0;
        this.animationAt1 = animationAt1;
        this.ratingAt2 = ratingAt2;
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
