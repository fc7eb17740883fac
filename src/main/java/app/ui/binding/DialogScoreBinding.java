package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import stub.StubHolder;

/** The binding of dialog_score: holds the views that the layout tags for it. */
public class DialogScoreBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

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
        super(bindingComponent, root, 0);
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
