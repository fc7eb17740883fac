/*
 * Copies a HeaderItem's title, subtitle, icon and background into the card views. The constructor
 * looks up the views, clears their tags and calls E, so a full pass is pending before any item
 * arrives. O stores an item and sets bit 0, E sets bit 1, and w applies every field whenever
 * either bit is set. H always returns false, so no observable change ever marks this binding
 * dirty.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ai.HeaderItem;
import focus.ViewBindingAdapter;

public final class CardItemBindingImpl extends CardItemBinding4 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The starting -1 is replaced by 2 when the constructor calls E.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362511, 5);
    }

    public CardItemBindingImpl(View view) {
        this(view, G0.u_2.G(view, 6, null, sViewsWithIds));
    }

    // The bound views have to be looked up before the superclass constructor can receive them.
    private CardItemBindingImpl(View view, Object[] objectArray) {
        // Slot 1 of the array is the divider, 4 the icon, 3 the title and 2 the subtitle. Slot 0
        // is the root ConstraintLayout, whose tag is cleared below.
        super(null, view, (View) objectArray[1], (AppCompatImageView) objectArray[4],
                (AppCompatTextView) objectArray[3], (AppCompatTextView) objectArray[2]);
        this.divider.setTag(null);
        this.icon.setTag(null);
        ((ConstraintLayout) objectArray[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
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
        String titleText;
        Drawable background;
        String subtitleText;
        Drawable iconDrawable;
        boolean titleVisible;
        boolean subtitleVisible;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HeaderItem item = this.viewModel;
        // Mask 3 covers both bits, so a new item and a full rebind take the same path. A null item
        // writes null to every view.
        if ((l & 3L) != 0) {
            if (item != null) {
                titleText = item.title;
                background = item.background;
                subtitleText = item.subtitle;
                iconDrawable = item.icon;
            } else {
                titleText = null;
                background = null;
                iconDrawable = null;
                subtitleText = null;
            }
            // TextUtils.isEmpty is true for null or a zero-length string. A title of "" therefore
            // hides the title view, while a title of "Hi" shows it.
            boolean empty = TextUtils.isEmpty(titleText);
            boolean empty1 = TextUtils.isEmpty(subtitleText);
            titleVisible = !empty;
            subtitleVisible = !empty1;
        } else {
            titleVisible = false;
            titleText = null;
            background = null;
            iconDrawable = null;
            subtitleText = null;
            subtitleVisible = false;
        }
        if ((l & 3L) != 0) {
            this.divider.setBackground(background);
            this.icon.setImageDrawable(iconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            ViewBindingAdapter.setVisible(this.title, titleVisible, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            ViewBindingAdapter.setVisible(this.subtitle, subtitleVisible, null);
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
        // Only variable id 1 is accepted. Any other id returns false and leaves the item
        // unchanged.
        if (1 == n) {
            this.viewModel = (HeaderItem) object;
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
