/*
 * Holds four text views for a stats row through its base class and binds no data: no variable is
 * stored, no observable is registered, and executeBindings only clears the pending bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingComponent;

public final class StatsRowBinding extends StatsRowBindingBase {
    /**
     * Places six view ids at indexes 1 to 6 of the binding array.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    public StatsRowBinding(BindingComponent dataBindingComponent, View view,
                           TextView captionView,
                           TextView typeView,
                           TextView descView,
                           TextView detailView) {
        super(dataBindingComponent, view,
                captionView, typeView, descView, detailView);
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.content_caption, 1);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.refresh_info, 2);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.panel_space, 3);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.last_refresh, 4);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.class_info, 5);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.content_type, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the next
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id while storing nothing and marking nothing dirty.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock, as the snapshot step does in the other bindings,
            // with no views to update.
            this.dirtyFlags = 0;
        }
    }
}
