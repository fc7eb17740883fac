/*
 * Builds an overlay-guide binding around an existing root view. The private constructor takes the
 * Object array returned by G(root, 8, null, viewIdMap) and casts its entries by index into the
 * base-class fields and rootFrame. It then clears the root frame's tag, calls N, and calls E to
 * set the dirty flag. Nothing is observed, so w only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.ui.home.widget.OverlayGuideView;

public final class OverlayGuideBinding extends OverlayGuideBindingBase {
    /**
     * Starts at -1, so every bit is set and C reports pending work even before the constructor's
     * call to E narrows it to 1.
     */
    public long dirtyFlags = -1;

    public final FrameLayout rootFrame;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public OverlayGuideBinding(View root) {
        // The 8 is one more than the highest index the private constructor reads; viewIdMap's
        // values 1 to 7 are those same indices, and index 0, the root frame, has no entry.
        this(root, G0.u_2.G(root, 8, null, viewIdMap));
    }

    private OverlayGuideBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[6], (ConstraintLayout) bindings[2], (OverlayGuideView) bindings[1], (View) bindings[7]);
        AppCompatImageView closeIcon = (AppCompatImageView) bindings[3];
        TextView titleText = (TextView) bindings[5];
        TextView subtitleText = (TextView) bindings[4];
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        N(root);
        E();
    }

    static {
        viewIdMap.put(2131363783, 1);
        viewIdMap.put(2131362577, 2);
        viewIdMap.put(2131363149, 3);
        viewIdMap.put(2131364293, 4);
        viewIdMap.put(2131364229, 5);
        viewIdMap.put(2131362476, 6);
        viewIdMap.put(2131364434, 7);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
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

}
