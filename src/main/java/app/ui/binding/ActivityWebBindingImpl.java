package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.media3.DispatchHandler;
import app.search.BingSearchViewModel;
import app.text.TextBindingAdapter;
import app.widget.ObservableValue;
import databinding.ViewBinding;

/**
 * The binding of activity_web (the mapper builds it): BaseBrowserBinding's find-in-page box is
 * bound both ways to the view model's status text, which the view model searches the page for
 * (the box's edits go back through DispatchHandler kind 22). The screen finds its other views by
 * their tags (WebPageViews), so the layout binds only the box, the address bar (urlView) and the
 * toolbar's back, forward, reload, new-tab, tabs (tabContainer, its counterView the number of tabs)
 * and menu buttons. Dirty bits: 1 = status text, 2 = view model, 4 = full rebind.
 */
public final class ActivityWebBindingImpl extends BaseBrowserBinding {
    public long dirtyFlags;

    public ActivityWebBindingImpl(View root) {
        this(root, ViewBinding.mapBindings(root, 10, null, null));
    }

    private ActivityWebBindingImpl(View root, Object[] views) {
        super(null, root, (EditText) views[1], (FrameLayout) views[7], null, null, null, (AppCompatImageView) views[2],
            (AppCompatImageView) views[3], (AppCompatImageView) views[5], null, (AppCompatImageView) views[4], null,
            null, null, null, null, (AppCompatImageView) views[6], null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, (TextView) views[8], (TextView) views[9], null, null, null);
        searchInput.setTag(null);
        setRootTag(root);
        DispatchHandler searchChanged = new DispatchHandler(this, 22);
        TextBindingAdapter.setTextListener(searchInput, searchChanged::onChange);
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
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        viewModelHolder = (BingSearchViewModel) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        BingSearchViewModel model = viewModelHolder;
        ObservableValue<String> status = model != null ? model.getStatusText() : null;
        updateLiveDataRegistration(0, status);
        String text = status != null ? status.getValue() : null;
        // The box is written only when the text differs, so the user's own edit coming back
        // through the status text leaves the cursor where it is.
        if (text != null && !text.equals(TextBindingAdapter.textOf(searchInput))) {
            TextBindingAdapter.setText(searchInput, text);
        }
    }
}
