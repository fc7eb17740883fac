package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bookmark.BookmarkFormViewModel;
import app.text.TextBindingAdapter;

/**
 * The binding of activity_bookmark_folder_create (the mapper builds it): BaseInputBinding over the
 * layout's views, the name input bound both ways to the view model's title (the new folder's name).
 */
public class ActivityBookmarkFolderCreateBinding extends BaseInputBinding {

    public long dirtyFlags;

    public ActivityBookmarkFolderCreateBinding(View root) {
        this(root, mapBindings(root, 5, null, null));
    }

    private ActivityBookmarkFolderCreateBinding(View root, Object[] views) {
        super(null, root, (TextView) views[1], (EditText) views[2], (AppCompatImageView) views[3], (View) views[4]);
        for (int i = 1; i < views.length; i++) {
            ((View) views[i]).setTag(null);
        }
        setRootTag(root);
        TextBindingAdapter.setTextListener(inputField, () -> {
            if (viewModel != null) viewModel.getTitle().setValue(TextBindingAdapter.textOf(inputField));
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
        viewModel = (BookmarkFormViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        BookmarkFormViewModel model = viewModel;
        if (model == null) {
            return;
        }
        updateLiveDataRegistration(0, model.getTitle());
        String text = model.getTitle().getValue();
        // Written only when it differs from the input's text, so the user's own edit coming back
        // leaves the cursor where it is.
        if (text != null && !text.equals(TextBindingAdapter.textOf(inputField))) {
            TextBindingAdapter.setText(inputField, text);
        }
    }
}
