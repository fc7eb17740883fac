/*
 * Finds the views of a tab screen, such as a sub-tab row, a category strip RecyclerView and a
 * category ViewPager2, but binds no data. No field is observed, O accepts any variable without
 * storing it, and w only clears the flags. E sets 0x1, so C reports true until w runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;

public final class TabsBinding extends ViewBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sub_tab_layout, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.smooth_indicator, 3);
        sViewsWithIds.put(R.id.chip_container, 4);
        sViewsWithIds.put(R.id.category_strip, 5);
        sViewsWithIds.put(R.id.category_pager, 6);
    }

    /**
     * -1 is replaced by 0x1 when the constructor calls E.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean O(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public TabsBinding(View root) {
        this(root, G0.u_2.G(root, 7, null, sViewsWithIds));
    }

    private TabsBinding(View root, Object[] bindings) {
        // The six child views are cast into locals and then dropped, so this binding keeps no
        // reference to them. A wrong view type at any slot still throws ClassCastException.
        super(root, 0, null);
        AppCompatImageView icon = (AppCompatImageView) bindings[2];
        LinearLayout chipContainer = (LinearLayout) bindings[4];
        LinearLayout subTabLayout = (LinearLayout) bindings[1];
        RecyclerView categoryStrip = (RecyclerView) bindings[5];
        TextView smoothIndicator = (TextView) bindings[3];
        ViewPager2 categoryPager = (ViewPager2) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        N(root);
        E();
    }
}
