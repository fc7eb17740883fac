/*
 * Holds the floating action button, the image and the list of activity_today_history_list for the
 * code that drives them. The layout binds no variables, so setVariable rejects every id and a bind
 * pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The binding of activity_today_history_list: holds the views that the layout tags for it. */
public class ActivityTodayHistoryListBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final FloatingActionButton fabAt6;
    public final AppCompatImageView imageAt2;
    public final RecyclerView recyclerAt4;

    /**
     * Unlike the root-only constructors in this package, this one neither tags the root nor calls
     * invalidateAll. dirtyFlags therefore starts at 0, and hasPendingBindings stays false until
     * invalidateAll runs.
     */
    public ActivityTodayHistoryListBinding(Object bindingComponent, View root, FloatingActionButton fabAt6, AppCompatImageView imageAt2, RecyclerView recyclerAt4) {
        super(bindingComponent, root, 0);
        this.fabAt6 = fabAt6;
        this.imageAt2 = imageAt2;
        this.recyclerAt4 = recyclerAt4;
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
            // Assigning rather than or-ing is enough because 1 is the only bit this binding uses.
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
}
