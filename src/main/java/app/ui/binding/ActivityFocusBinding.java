/*
 * Binds the scanner screen: inflate maps the layout's tagged views into an array of 29 slots and
 * passes each used slot, cast to its view type, to the constructor, which stores it in a field
 * named by kind and slot. A ResultViewModel set as variable 1 marks the binding dirty, and
 * executeBindings then reads the model's guide actions and hands options 1, 3 and 4 to the binding
 * adapter for an image, the button and a layout. Without a model, each of these three views
 * receives null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

/** The binding of activity_focus: holds the views that the layout tags for it. */
public class ActivityFocusBinding extends databinding.ViewBinding {

    /**
     * Left null and passed as the id table to mapBindings in inflate.
     */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 1 means a full rebind is pending; zero means nothing is pending.
     */
    public long dirtyFlags;

    /**
     * Each field's number is its slot in the array from mapBindings, so b[2] becomes buttonAt2;
     * slots 8, 9, 12 to 14 and 22 to 25 are not kept.
     */
    public final Button buttonAt2;
    public final ConstraintLayout layoutAt6;
    public final ConstraintLayout layoutAt0;
    public final ConstraintLayout layoutAt10;
    public final ConstraintLayout layoutAt1;
    public final ConstraintLayout layoutAt20;
    public final FrameLayout layoutAt28;
    public final AppCompatImageView imageAt5;
    public final AppCompatImageView imageAt18;
    public final AppCompatImageView imageAt4;
    public final AppCompatImageView imageAt15;
    public final AppCompatImageView imageAt19;
    public final AppCompatImageView imageAt3;
    public final AppCompatImageView imageAt16;
    public final AppCompatImageView imageAt17;
    public final LottieAnimationView animationAt11;
    public final LottieAnimationView animationAt21;
    public final PreviewView previewAt7;
    public final TextView textAt26;
    public final View viewAt27;

    /**
     * Stores the views only: it neither tags the root nor sets a dirty bit, so after inflate
     * nothing is pending until a model is set or invalidateAll runs.
     */
    public ActivityFocusBinding(Object bindingComponent, View root, Button buttonAt2, ConstraintLayout layoutAt6, ConstraintLayout layoutAt0, ConstraintLayout layoutAt10, ConstraintLayout layoutAt1, ConstraintLayout layoutAt20, FrameLayout layoutAt28, AppCompatImageView imageAt5, AppCompatImageView imageAt18, AppCompatImageView imageAt4, AppCompatImageView imageAt15, AppCompatImageView imageAt19, AppCompatImageView imageAt3, AppCompatImageView imageAt16, AppCompatImageView imageAt17, LottieAnimationView animationAt11, LottieAnimationView animationAt21, PreviewView previewAt7, TextView textAt26, View viewAt27) {
        super(bindingComponent, root, 0);
        this.buttonAt2 = buttonAt2;
        this.layoutAt6 = layoutAt6;
        this.layoutAt0 = layoutAt0;
        this.layoutAt10 = layoutAt10;
        this.layoutAt1 = layoutAt1;
        this.layoutAt20 = layoutAt20;
        this.layoutAt28 = layoutAt28;
        this.imageAt5 = imageAt5;
        this.imageAt18 = imageAt18;
        this.imageAt4 = imageAt4;
        this.imageAt15 = imageAt15;
        this.imageAt19 = imageAt19;
        this.imageAt3 = imageAt3;
        this.imageAt16 = imageAt16;
        this.imageAt17 = imageAt17;
        this.animationAt11 = animationAt11;
        this.animationAt21 = animationAt21;
        this.previewAt7 = previewAt7;
        this.textAt26 = textAt26;
        this.viewAt27 = viewAt27;
    }

    /** The banner slot and its divider, under the names the ad callbacks read. */
    public final FrameLayout getFlBanner() { return layoutAt28; }

    public final View getVBannerLine() { return viewAt27; }

    /** Inflates activity_focus and takes its tagged views (binding_N) into the fields. */
    public static ActivityFocusBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.activity_focus, null, false);
        // 29 slots cover indices 0 through 28, the highest one read below being b[28].
        Object[] b = mapBindings(root, 29, null, viewsWithIds);
        ActivityFocusBinding binding = new ActivityFocusBinding(null, root, (Button) b[2], (ConstraintLayout) b[6], (ConstraintLayout) b[0], (ConstraintLayout) b[10], (ConstraintLayout) b[1], (ConstraintLayout) b[20], (FrameLayout) b[28], (AppCompatImageView) b[5], (AppCompatImageView) b[18], (AppCompatImageView) b[4], (AppCompatImageView) b[15], (AppCompatImageView) b[19], (AppCompatImageView) b[3], (AppCompatImageView) b[16], (AppCompatImageView) b[17], (LottieAnimationView) b[11], (LottieAnimationView) b[21], (PreviewView) b[7], (TextView) b[26], (View) b[27]);
        // Done here because the constructor does not tag the root.
        binding.setRootTag(root);
        return binding;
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

    /** The scanner's model (variable 1): its options are the album, permission and guide controls. */
    public app.focus.ResultViewModel mViewModel;

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 1, the model, is accepted; other ids return false and leave the binding
        // unchanged.
        if (variableId != 1) {
            return false;
        }
        // A value of another type throws ClassCastException here; null is accepted and the next
        // rebind hands null to all three views.
        mViewModel = (app.focus.ResultViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // A null model or null actions gives null for each option below, so the three views are
        // bound to null rather than skipped.
        app.focus.FocusGuideActions actions = mViewModel != null ? mViewModel.getActions() : null;
        // The middle argument is null in all three calls, and option 2 of the actions is not read.
        focus.ViewBindingAdapter.bindState(imageAt5, null, actions != null ? actions.option1 : null);
        focus.ViewBindingAdapter.bindState(buttonAt2, null, actions != null ? actions.option3 : null);
        focus.ViewBindingAdapter.bindState(layoutAt1, null, actions != null ? actions.option4 : null);
    }
}
