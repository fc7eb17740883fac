/*
 * Binds a PolicyViewModel to a header layout built on CommentBindingBase. The constructor maps the
 * view tree into ten slots, passes them to the base, clears view tags and schedules the first
 * bind. A model set through setVariable supplies three observables. onFieldChange marks one dirty
 * bit per observable. executeBindings reads and clears those bits under the lock, registers the
 * observables again, and writes text to nameView and timeView and visibility to divider. It then
 * flushes the binding inflated from the commentItem stub. mDirtyFlags is the shared state: bits
 * 0–2 track the observables, bit 3 the model and bit 4 (16) a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.rating.PolicyViewModel;
import app.widget.ObservableValue;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.widget.CommonTitleBar;
import databind.BindingLayout;
import focus.BindingAdapters;
import androidx.databinding.ViewStubProxy;
import app.text.TextBindingAdapter;

public final class ChatHeaderBinding extends CommentBindingBase {

    /**
     * Maps a view ID to the slot index that mapBindings should store that view in, here slots 4 to
     * 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set (-1), so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 16.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131364056, 4);
        sViewsWithIds.put(2131364239, 5);
        sViewsWithIds.put(2131363148, 6);
        sViewsWithIds.put(2131364200, 7);
        sViewsWithIds.put(2131364394, 8);
        sViewsWithIds.put(2131364485, 9);
    }

    public ChatHeaderBinding(View view) {
        // Ten slots: slot 0 is the root ConstraintLayout, 1 to 3 are the bound views, and 4 to 9
        // are the ID-mapped views listed above.
        this(view, BindingLayout.mapBindings(view, 10, null, sViewsWithIds));
    }

    private ChatHeaderBinding(View view, Object[] bindings) {
        // The ViewStub in slot 9 is wrapped in a ViewStubProxy, so its layout can be inflated
        // later instead of at construction.
        super(null, view, (AppCompatTextView) bindings[1], (View) bindings[5], (TextView) bindings[2],
                (AppCompatTextView) bindings[3], (TextView) bindings[8],
                new ViewStubProxy((ViewStub) bindings[9]));
        ShapeableImageView imageView = (ShapeableImageView) bindings[6];
        CommonTitleBar titleBar = (CommonTitleBar) bindings[4];
        AppCompatTextView textView = (AppCompatTextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameView.setTag(null);
        this.divider.setTag(null);
        this.timeView.setTag(null);
        // Tells the stub proxy which binding owns it, so a binding inflated from the stub later is
        // tied to this header.
        this.commentItem.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Looks only at this header's own bits; it does not ask the stub's binding whether it
            // has pending work.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than OR-ing it in. Bit 4 is part of every mask in executeBindings
            // (0x19, 0x1a, 0x1c), so all three views are rewritten on the next pass.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // The field id i matches the slot given to updateRegistration in executeBindings. Field 0
        // sets bit 1, field 1 sets bit 2 and field 2 sets bit 4. Only property id 0 counts; any
        // other i2, or an unknown field, returns false.
        if (i == 0) {
            ObservableValue observableValue2 = (ObservableValue) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (i == 1) {
            ObservableValue observableValue3 = (ObservableValue) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (i != 2) {
            return false;
        }
        ObservableValue observableValue = (ObservableValue) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 1 is accepted. Bit 8 (bit 3) is part of all three masks, so a new model
        // makes every observable be re-read and registered again.
        if (1 != i) {
            return false;
        }
        this.commentViewModel = (PolicyViewModel) obj;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags inside the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PolicyViewModel viewModel = this.commentViewModel;
        boolean flagVisible = false;
        CharSequence secondaryValue;
        CharSequence primaryValue;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // bit 0: visibility flag, bit 1: secondary text, bit 2: primary text, bit 3: view model
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableValue visibleFlag;
                if (viewModel != null) {
                    visibleFlag = viewModel.getShowNewFeature();
                } else {
                    visibleFlag = null;
                }
                // Moves slot 0's listener to the current observable, or to none when there is no
                // model, so later changes reach onFieldChange with i = 0.
                updateRegistration(0, visibleFlag);
                flagVisible = BindingLayout.unboxBoolean(visibleFlag != null ? (Boolean) visibleFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableValue secondaryObservable;
                if (viewModel != null) {
                    secondaryObservable = viewModel.getPolicyText();
                } else {
                    secondaryObservable = null;
                }
                updateRegistration(1, secondaryObservable);
                if (secondaryObservable != null) {
                    secondaryValue = (CharSequence) secondaryObservable.getValue();
                } else {
                    secondaryValue = null;
                }
            } else {
                secondaryValue = null;
            }
            // 0x1c covers bits 2, 3 and 4; a change to the policy text alone (flags 2) gives 2 &
            // 0x1c = 0 and skips this lookup.
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableValue primaryObservable;
                if (viewModel != null) {
                    primaryObservable = viewModel.getVersionLabel();
                } else {
                    primaryObservable = null;
                }
                updateRegistration(2, primaryObservable);
                if (primaryObservable != null) {
                    primaryValue = (CharSequence) primaryObservable.getValue();
                } else {
                    primaryValue = null;
                }
            } else {
                primaryValue = null;
            }
        } else {
            primaryValue = null;
            secondaryValue = null;
        }
        // The writes reuse the same masks, so each view is touched only when its own source, the
        // model or a full invalidation is flagged. For example, flags 2 rewrite only timeView.
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextBindingAdapter.setText(this.nameView, primaryValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            BindingAdapters.setVisible(this.divider, flagVisible, null);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextBindingAdapter.setText(this.timeView, secondaryValue);
        }
        // Runs after the header's own values are set. getBinding returns null until the stub has
        // been inflated, and then there is nothing to flush.
        BindingLayout inflated = (BindingLayout) this.commentItem.getBinding();
        if (inflated != null) {
            inflated.executePendingBindings();
        }
    }
}
