/*
 * Binds one ClickableTextItem to a caption layout made of a container, a constraint root, a title
 * and a subtitle. The constructor takes the four views from the array returned by u_2.G by
 * position, then calls E to mark everything dirty. O stores a new model and sets bit 1. w takes
 * the dirty bits and clears them under the lock, then writes label, text, visibility and the
 * item's BindingState to the views. dirtyFlags is the only state these methods share, and every
 * read or write of it holds the instance lock.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ai.ClickableTextItem;
import app.base.BindingState;
import focus.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import G0.u_2;

public final class CaptionBinding extends u_2 {
    public ClickableTextItem model;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * Bit 1 marks a new model from O and bit 2 is set by E; w acts only when one of them (mask 3)
     * is set. The constructor seeds -1, and its E call then replaces that with 2.
     */
    public long dirtyFlags;
    public final FrameLayout imageContainer;
    public final ConstraintLayout rootLayout;

    public CaptionBinding(View root) {
        this(root, u_2.G(root, 4, null, null));
    }

    private CaptionBinding(View root, Object[] object) {
        super(root, 0, null);
        // Array slots: 0 is the container, 1 the root layout, 2 the subtitle and 3 the title,
        // matching the size 4 passed to u_2.G.
        this.titleView = (AppCompatTextView) object[3];
        this.subtitleView = (AppCompatTextView) object[2];
        this.dirtyFlags = -1L;
        this.imageContainer = (FrameLayout) object[0];
        this.imageContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) object[1];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        N(root);
        // E runs last, so its 2 overwrites the -1 seed. The next w pass then sees bit 2 and writes
        // every view even if no model was ever set, using the null-model branch.
        E();
    }

    /**
     * True while any dirty bit is pending; it reads under the same lock the writers use.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        J();
    }

    @Override
    public final boolean H(int index, int value1, Object object) {
        return false;
    }

    /**
     * Only variable id 1 is accepted: it stores the model, sets bit 1 and returns true. Any other
     * id returns false and changes nothing.
     */
    @Override
    public final boolean O(int index, Object value) {
        if (1 == index) {
            this.model = (ClickableTextItem) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            this.q();
            this.J();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void w() {
        long dirty;
        // Because the snapshot and the clear happen under the lock, bits set while the views are
        // being written stay set for a later pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickableTextItem caption = this.model;
        // Mask 3 joins the model bit and E's bit. For example, dirty 2 right after construction
        // gives 2, so the views are written with all values null.
        long modelDirty = dirty & 3L;
        CharSequence name;
        String text;
        BindingState root;
        boolean nameNotEmpty;
        boolean textNotEmpty;
        if (modelDirty != 0) {
            if (caption != null) {
                name = caption.getText();
                text = caption.getLabel();
                root = caption.getView();
            } else {
                name = null;
                text = null;
                root = null;
            }
            // TextUtils.isEmpty is true for null or zero length, so a null model or an empty label
            // makes the matching visibility flag false.
            boolean nameEmpty = TextUtils.isEmpty(name);
            boolean textEmpty = TextUtils.isEmpty(text);
            nameNotEmpty = !nameEmpty;
            textNotEmpty = !textEmpty;
        } else {
            nameNotEmpty = false;
            name = null;
            text = null;
            root = null;
            textNotEmpty = false;
        }
        // The title shows getLabel and the subtitle shows getText. The same BindingState from
        // getView goes to both the root layout and the title.
        if (modelDirty != 0) {
            ViewBindingAdapter.bindAction(this.rootLayout, null, root);
            TextViewBindingAdapter.setText(this.titleView, text);
            ViewBindingAdapter.setVisible(this.titleView, textNotEmpty, null);
            ViewBindingAdapter.bindAction(this.titleView, null, root);
            TextViewBindingAdapter.setText(this.subtitleView, name);
            ViewBindingAdapter.setVisible(this.subtitleView, nameNotEmpty, null);
        }
    }
}
