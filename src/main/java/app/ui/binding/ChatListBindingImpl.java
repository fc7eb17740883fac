/*
 * Concrete ChatListBinding with no variables and no observables. The constructor passes the views
 * straight to the parent and does nothing else. A binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databind.BindingComponent;

public final class ChatListBindingImpl extends ChatListBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, unlike the other bindings here that start at -1. The constructor does not call
     * invalidateAll, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        // Maps nine view IDs to slots 1 to 9.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364454, 1);
        sparseIntArray.put(2131363443, 2);
        sparseIntArray.put(2131364319, 3);
        sparseIntArray.put(2131364254, 4);
        sparseIntArray.put(2131363988, 5);
        sparseIntArray.put(2131363906, 6);
        sparseIntArray.put(2131363368, 7);
        sparseIntArray.put(2131363187, 8);
        sparseIntArray.put(2131364245, 9);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable is registered, so every field change is ignored.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any variable id is accepted, and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public ChatListBindingImpl(BindingComponent bindingComponent, View view, LinearLayout linearLayout, RecyclerView recyclerView, FrameLayout frameLayout, TextView textView, TextView textView2, View view2) {
        // No view-tree mapping, tag clearing or requestRebind happens here.
        super(bindingComponent, view, linearLayout, recyclerView, frameLayout, textView, textView2, view2);
    }
}
