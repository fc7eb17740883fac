package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.bookmark.EntityViewModel;
import app.text.TextBindingAdapter;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;

/**
 * The binding of activity_bookmark_edit (the mapper builds it): EditFormBinding over the layout's
 * views. The title shows the view model's hint, the two inputs are bound both ways to its name and
 * URL (the URL row only for a link), and the helper line shows the folder path; a tap on its row
 * opens the folder picker (the view model's refreshAction).
 */
public class ActivityBookmarkEditBinding extends EditFormBinding {

    public long dirtyFlags;

    public ActivityBookmarkEditBinding(View root) {
        this(root, mapBindings(root, 13, null, null));
    }

    private ActivityBookmarkEditBinding(View root, Object[] views) {
        super(null, root, (TextView) views[1], (EditText) views[2], (EditText) views[3], (AppCompatImageView) views[4],
            (AppCompatImageView) views[5], (LinearLayout) views[6], (LinearLayoutCompat) views[7], (TextView) views[8],
            (AppCompatTextView) views[9], (AppCompatTextView) views[10], (TextView) views[11], (View) views[12]);
        for (int i = 1; i < views.length; i++) {
            ((View) views[i]).setTag(null);
        }
        setRootTag(root);
        TextBindingAdapter.setTextListener(firstInput, () -> {
            if (viewModel != null) viewModel.getNameText().setValue(TextBindingAdapter.textOf(firstInput));
        });
        TextBindingAdapter.setTextListener(secondInput, () -> {
            if (viewModel != null) viewModel.getSubtitleText().setValue(TextBindingAdapter.textOf(secondInput));
        });
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        viewModel = (EntityViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        EntityViewModel model = viewModel;
        if (model == null) {
            return;
        }
        ObservableValue[] fields = {model.getTitleText(), model.getNameText(), model.getSubtitleText(), model.getPathText(), model.isUrl()};
        for (int i = 0; i < fields.length; i++) {
            updateLiveDataRegistration(i, fields[i]);
        }
        TextBindingAdapter.setText(titleView, model.getTitleText().getValue());
        // An input is written only when the value differs from its text, so the user's own edit
        // coming back through the value leaves the cursor where it is.
        for (Object[] pair : new Object[][] {{firstInput, model.getNameText()}, {secondInput, model.getSubtitleText()}}) {
            Object text = ((ObservableValue) pair[1]).getValue();
            if (text != null && !text.equals(TextBindingAdapter.textOf((TextView) pair[0]))) {
                TextBindingAdapter.setText((TextView) pair[0], text);
            }
        }
        ViewBindingAdapter.setVisible(secondInput, Boolean.TRUE.equals(model.isUrl().getValue()), null);
        TextBindingAdapter.setText(helper, model.getPathText().getValue());
        ViewBindingAdapter.bindAction(layout, null, model.getActions().refreshAction);
    }
}
