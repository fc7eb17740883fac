/*
 * Shows a SpannedTextItem as a title inside a frame and a container, and hides the title when its
 * text is empty. The constructor looks up its three views itself and then calls E, so a full pass
 * is pending from the start. O stores the item and sets bit 0, and E sets bit 1. When either bit
 * is set, w pushes the text, the visibility and the item's BindingState.
 */
package app.ui.binding;

import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ai.SpannedTextItem;
import app.base.BindingState;
import focus.ViewBindingAdapter;

public final class FrameTitleBinding extends G0.u_2 {
    public final FrameLayout frame;
    public final ConstraintLayout container;
    public final AppCompatTextView title;
    public SpannedTextItem item;
    public long mDirtyFlags = -1L;

    public FrameTitleBinding(View view) {
        super(view, 0, null);
        // The array has three slots: 0 is the frame, 1 the container and 2 the title. No id table
        // is passed.
        Object[] componentArray = G(view, 3, null, null);
        this.title = (AppCompatTextView) componentArray[2];
        this.frame = (FrameLayout) componentArray[0];
        this.frame.setTag(null);
        this.container = (ConstraintLayout) componentArray[1];
        this.container.setTag(null);
        this.title.setTag(null);
        N(view);
        E();
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w() {
        long l;
        SpannedString text;
        BindingState viewState;
        boolean visible;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpannedTextItem item = this.item;
        if ((l & 3L) != 0L) {
            // A null item sends null text and null state to the views. The empty-text check then
            // hides the title.
            if (item != null) {
                text = item.text;
                viewState = item.view;
            } else {
                text = null;
                viewState = null;
            }
            // A null or zero-length SpannedString counts as empty, so the title is hidden.
            visible = !TextUtils.isEmpty(text);
        } else {
            visible = false;
            text = null;
            viewState = null;
        }
        if ((l & 3L) != 0L) {
            // The same BindingState goes to both the container and the title. The title gets it
            // only after its text and visibility are set.
            ViewBindingAdapter.bindState(this.container, null, viewState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, text);
            ViewBindingAdapter.setVisible(this.title, visible, null);
            ViewBindingAdapter.bindState(this.title, null, viewState);
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        J();
    }

    @Override
    public final boolean H(int n, int n2, Object object) {
        // w reads only plain fields, so this always reports no change.
        return false;
    }

    @Override
    public final boolean O(int n, Object object) {
        boolean bl = true;
        if (1 == n) {
            this.item = (SpannedTextItem) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            q();
            J();
        } else {
            bl = false;
        }
        return bl;
    }
}
