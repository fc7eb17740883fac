/*
 * Gives the photo viewer's views to ViewerBaseBinding, which holds them, and keeps a one-bit dirty
 * state with no variables to bind. The constructor finds the views, tags the root and calls
 * invalidateAll, so a first rebind is pending until executeBindings clears the flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;

/** The binding of activity_browse_photo: the photo viewer's views, found by their ids. */
public class ActivityBrowsePhotoBinding extends ViewerBaseBinding {

    /**
     * Nonzero while a rebind is pending; only bit 1 is ever set.
     */
    public long dirtyFlags;

    public ActivityBrowsePhotoBinding(View root) {
        // The root itself is cast as the ConstraintLayout, so the layout's root view must be one.
        super(null, root, (ConstraintLayout) root,
            (AppCompatImageView) root.findViewById(R.id.photo_back),
            (AppCompatImageView) root.findViewById(R.id.photo_more),
            (AppCompatImageView) root.findViewById(R.id.photo_share),
            (AppCompatImageView) root.findViewById(R.id.photo_delete),
            (AppCompatTextView) root.findViewById(R.id.photo_time),
            (AppCompatTextView) root.findViewById(R.id.photo_date),
            (ViewPager2) root.findViewById(R.id.photo_pager));
        setRootTag(root);
        invalidateAll();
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
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
