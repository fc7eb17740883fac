/*
 * Binds the focus guide: the public constructor maps the tagged views into 7 slots and the private
 * one casts slots 1 to 6 into the flipper, two animations, the next text and the banner slot and
 * line, then tags the root and marks a rebind pending. There are no variables, so a rebind only
 * clears the flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.airbnb.lottie.LottieAnimationView;

/** The binding of activity_focus_guide: holds the views that the layout tags for it. */
public class ActivityFocusGuideBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    /** The guide's pages, one shown at a time. */
    public final ViewFlipper viewFlipper;
    public final LottieAnimationView lottie0;
    public final LottieAnimationView lottie1;
    public final TextView tvNext;
    public final View vBannerLine;
    public final FrameLayout flBanner;

    public ActivityFocusGuideBinding(View root) {
        // Slot 0 is not kept; the array is mapped before super runs, which is why a second
        // constructor takes it as an argument.
        this(root, mapBindings(root, 7, null, null));
    }

    private ActivityFocusGuideBinding(View root, Object[] b) {
        super(null, root, 0);
        this.viewFlipper = (ViewFlipper) b[1];
        this.lottie0 = (LottieAnimationView) b[2];
        this.lottie1 = (LottieAnimationView) b[3];
        this.tvNext = (TextView) b[4];
        this.vBannerLine = (View) b[5];
        this.flBanner = (FrameLayout) b[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityFocusGuideBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller is left to place the root.
        return new ActivityFocusGuideBinding(inflater.inflate(com.tools.web.hi.browser.R.layout.activity_focus_guide, null, false));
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
        // Every variable id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
