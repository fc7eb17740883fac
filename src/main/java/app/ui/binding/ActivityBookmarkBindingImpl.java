package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BindingState;
import app.bookmark.BookmarkViewModel;
import app.bookmark.FolderActionSet;
import app.bookmark.FolderActions;
import app.media3.DispatchHandler;
import app.text.TextBindingAdapter;
import app.widget.ObservableValue;
import databinding.ViewBinding;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;

/**
 * The binding of activity_bookmark (the mapper builds it): the list shows the view model's
 * bookmarks, and the search box is bound both ways to its search keyword (the box's edits go back
 * through DispatchHandler kind 20). The header's new folder, the search's go and clear, and the
 * footer's move and delete run the view model's folder actions (FolderActionSet); back runs the
 * screen's back command and the footer's cancel the list's back step; the footer shows while rows
 * are being chosen.
 * Dirty bits: 1 = keyword, 2 = view model, 4 = full rebind, 8 = select mode.
 */
public final class ActivityBookmarkBindingImpl extends HeaderListBinding2 {
    public long dirtyFlags;

    public ActivityBookmarkBindingImpl(View root) {
        this(root, ViewBinding.mapBindings(root, 17, null, null));
    }

    private ActivityBookmarkBindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (ConstraintLayout) views[2], (ConstraintLayout) views[3],
            (ConstraintLayout) views[4], (AppCompatEditText) views[5], (AppCompatImageView) views[6],
            (AppCompatImageView) views[7], (AppCompatImageView) views[8], (AppCompatImageView) views[9],
            (RecyclerView) views[10], (FrameLayout) views[11], (TextView) views[12], (AppCompatTextView) views[13],
            (TextView) views[14], (TextView) views[15], (AppCompatTextView) views[16]);
        for (int i = 1; i < views.length; i++) {
            ((View) views[i]).setTag(null);
        }
        setRootTag(root);
        DispatchHandler searchChanged = new DispatchHandler(this, 20);
        TextBindingAdapter.setTextListener(editor, searchChanged::onChange);
        // The screen sets its back command once the binding has its view model, so it is read at the tap.
        View.OnClickListener back = v -> {
            if (viewModel != null) ViewBindingAdapter.run(viewModel.getStateHolder().getBackAction(), v);
        };
        iconStart.setOnClickListener(back);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 1L : 8L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        viewModel = (BookmarkViewModel) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        BookmarkViewModel model = viewModel;
        ObservableValue keyword = model != null ? model.getSearchKeyword() : null;
        updateLiveDataRegistration(0, keyword);
        String text = keyword != null ? (String) keyword.getValue() : null;
        // The box is written only when the keyword differs from its text, so the user's own edit
        // coming back through the keyword leaves the cursor where it is.
        if (text != null && !text.equals(TextBindingAdapter.textOf(editor))) {
            TextBindingAdapter.setText(editor, text);
        }
        ObservableValue selectMode = model != null ? model.getSelectMode() : null;
        updateLiveDataRegistration(1, selectMode);
        ViewBindingAdapter.setVisible(footer, selectMode != null && Boolean.TRUE.equals(selectMode.getValue()), null);
        if ((dirty & 6L) != 0L) {
            FolderActionSet actions = model != null ? model.getEventHandler() : null;
            View[] views = {iconEnd, iconAction, iconClose, caption, footerText};
            BindingState[] commands = actions == null ? new BindingState[views.length] : new BindingState[] {
                actions.createFolderAction, actions.submitAction, actions.clearAction, actions.moveAction, actions.deleteAction};
            for (int i = 0; i < views.length; i++) {
                ViewBindingAdapter.bindAction(views[i], null, commands[i]);
            }
            // The footer's cancel is the list's own back step (FolderActions kind 0): it ends the choosing.
            ViewBindingAdapter.bindAction(secondaryText, null, model != null ? new FolderActions(model, 0) : null);
            RecyclerBindingAdapter.bindList(recycler, model != null ? model.getItemBinding() : null,
                model != null ? model.getAdapter() : null, null, null, null, null, null, null, null, null);
        }
    }
}
