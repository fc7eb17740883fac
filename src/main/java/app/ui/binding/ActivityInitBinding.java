/*
 * Holds the start screen's views, each stored twice, under its slot name and under the name the
 * start screen reads. The constructor takes the views but neither tags the root nor marks a rebind
 * pending, and inflate hands creation to DataBindingUtil. No variables are bound, so
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The binding of activity_init: holds the views that the layout tags for it. */
public class ActivityInitBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    /**
     * Named by kind and slot: layoutAt0 is slot 0, textAt1 slot 1, imageAt2 slot 2, textAt3 slot
     * 3, barAt4 slot 4.
     */
    public final ConstraintLayout layoutAt0;
    public final AppCompatImageView imageAt2;
    public final ProgressBar barAt4;
    public final TextView textAt3;
    public final TextView textAt1;

    // The names the start screen reads these views by.
    public final ProgressBar pbWelcome;
    public final AppCompatImageView ivWelcomeLogo;
    public final TextView tvWelcomeTitle;
    public final TextView tvWelcomeDesc;

    public ActivityInitBinding(Object bindingComponent, View root, ConstraintLayout layoutAt0, AppCompatImageView imageAt2, ProgressBar barAt4, TextView textAt3, TextView textAt1) {
        super(bindingComponent, root, 0);
        this.layoutAt0 = layoutAt0;
        this.imageAt2 = imageAt2;
        this.barAt4 = barAt4;
        this.textAt3 = textAt3;
        this.textAt1 = textAt1;
        // Aliases, not copies: pbWelcome and barAt4 refer to one ProgressBar, so a change through
        // either name shows on the same view.
        this.pbWelcome = barAt4;
        this.ivWelcomeLogo = imageAt2;
        // Slot 1 is the title text and slot 3 the description.
        this.tvWelcomeTitle = textAt1;
        this.tvWelcomeDesc = textAt3;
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

    /** Inflates activity_init and binds it. */
    public static ActivityInitBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static ActivityInitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The returned binding is typed as ActivityInitBinding through the method's generic return
        // type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_init, parent, attachToParent);
    }
}
