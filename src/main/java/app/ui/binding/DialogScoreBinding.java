package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import stub.StubHolder;

/**
 * The binding of dialog_score, the rating dialog's layout: the title (9), the feedback form (8)
 * with its input (2) and confirm button (5), and the stubs of the star rating (1) and of the
 * like/dislike choice (7).
 */
public class DialogScoreBinding extends ReviewMainBinding {

    /** A ViewStub keeps no tag, so the two stubs are found by their ids. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(com.tools.web.hi.browser.R.id.ratingStub, 1);
        viewsWithIds.put(com.tools.web.hi.browser.R.id.selectStub, 7);
    }

    public long dirtyFlags;

    public final Button buttonAt5;
    public final ConstraintLayout layoutAt8;
    public final AppCompatEditText inputAt2;
    public final TextView textAt9;
    public final TextView textAt3;
    public final TextView textAt4;
    public final View viewAt6;
    public final StubHolder stubHolderAt1;
    public final StubHolder stubHolderAt7;

    /** The dialog's model; the input's text is copied into its query as the user types. */
    public databinding.FieldViewModel viewModel;

    public DialogScoreBinding(Object bindingComponent, View root, Button buttonAt5, ConstraintLayout layoutAt8, AppCompatEditText inputAt2, TextView textAt9, TextView textAt3, TextView textAt4, View viewAt6, StubHolder stubHolderAt1, StubHolder stubHolderAt7) {
        super(bindingComponent, root, textAt9, buttonAt5, inputAt2, stubHolderAt1, stubHolderAt7, layoutAt8);
        this.buttonAt5 = buttonAt5;
        this.layoutAt8 = layoutAt8;
        this.inputAt2 = inputAt2;
        this.textAt9 = textAt9;
        this.textAt3 = textAt3;
        this.textAt4 = textAt4;
        this.viewAt6 = viewAt6;
        this.stubHolderAt1 = stubHolderAt1;
        this.stubHolderAt7 = stubHolderAt7;
    }

    /** The input (slot 2), bound both ways to the model's query. */
    public AppCompatEditText getQueryInput() {
        return inputAt2;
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
            // The input hands each change to the listener the mapper set (SwitchAdapter kind 22).
            app.text.TextBindingAdapter.setTextChangeListener(inputAt2, (androidx.databinding.InverseBindingListener) changeListener);
        }
    }
}
