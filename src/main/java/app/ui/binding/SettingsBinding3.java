/*
 * Binds a settings layout whose views are held by BaseSettingsBinding, and keeps only a dirty flag
 * of its own. E sets the flag to 1 and calls J, C reports whether it is set, and w clears it
 * without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SettingsBinding3 extends BaseSettingsBinding {
    public long dirtyFlags;

    /**
     * Maps six view ids to the indexes 1 to 6.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public SettingsBinding3(DataBindingComponent component, View root, LinearLayout clearLayout, LinearLayout avatarLayout, TextView deleteAllView, TextView usernameView, View avatarSeparator) {
        super(component, root, clearLayout, avatarLayout, deleteAllView, usernameView, avatarSeparator);
    }

    static {
        viewIndexes.put(2131364454, 1);
        viewIndexes.put(2131364374, 2);
        viewIndexes.put(2131364229, 3);
        viewIndexes.put(2131363353, 4);
        viewIndexes.put(2131363206, 5);
        viewIndexes.put(2131364278, 6);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
		return true;
    }

    @Override
    public final void E() {
    	synchronized (this) {
    		this.dirtyFlags = 1L;
    	}
        J();
    }

    /**
     * This binding handles no observed values, so every change report returns false and leaves the
     * flag alone.
     */
    @Override
    public final boolean H(int field, int fieldId, Object value) {
        return false;
    }

    /**
     * Returns true for any variable id without storing the value or setting a flag.
     */
    @Override
    public final boolean O(int field, Object value) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;

        }
    }
}
