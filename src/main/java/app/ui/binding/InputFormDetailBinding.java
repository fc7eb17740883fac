/*
 * Concrete InputFormBinding with no bound variables. C reports whether dirtyFlags is nonzero, E
 * sets it to 1 and calls J, and w clears it without touching any view. The constructor only
 * forwards the views, so dirtyFlags starts at the Java default 0 and C stays false until E is
 * called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;

public final class InputFormDetailBinding extends InputFormBinding {
    /**
     * Pairs six view ids with slots 1 through 6 of the view array.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags;

    public InputFormDetailBinding(DataBindingComponent dataBindingComponent, View view2, Button button, Button button2, EditText editText, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout) {
        super(dataBindingComponent, view2, button, button2, editText, relativeLayout, appCompatImageView, linearLayout);
    }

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
            this.dirtyFlags = 1L;
        }
        J();
    }

    /**
     * No local field is watched, so every change report is answered with false.
     */
    @Override
    public final boolean H(int index, int value1, Object object) {
        return false;
    }

    /**
     * Every variable id is reported as handled, and nothing is stored.
     */
    @Override
    public final boolean O(int value, Object object) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewIndexMap.put(2131363344, 1);
        viewIndexMap.put(2131364217, 2);
        viewIndexMap.put(2131362743, 3);
        viewIndexMap.put(2131363166, 4);
        viewIndexMap.put(2131362458, 5);
        viewIndexMap.put(2131362463, 6);
    }
}
