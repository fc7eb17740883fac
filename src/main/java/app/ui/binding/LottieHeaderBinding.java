/*
 * Holds an image view and a Lottie animation view taken from an inflated layout, plus a
 * FocusStubViewModel field that nothing in this class reads. inflate builds an anonymous subclass
 * whose binding methods are empty, so no pass ever changes the views; they stay as inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;
import app.focus.FocusStubViewModel;

public abstract class LottieHeaderBinding extends ViewBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatImageView icon;
    public final LottieAnimationView animation;
    public FocusStubViewModel viewModel;

    public LottieHeaderBinding(DataBindingComponent component, View root, AppCompatImageView icon, LottieAnimationView animation) {
        super(root, 0, component);
        this.icon = icon;
        this.animation = animation;
    }

    /** Inflates activity_focus_demo, the layout this binding holds (icon binding_1, animation binding_2). */
    public static LottieHeaderBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // hierarchy itself.
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.activity_focus_demo, null, false);
        // Three slots with no id table: the root at 0, then the icon and the animation read from
        // slots 1 and 2.
        Object[] b = mapBindings(root, 3, null, null);
        // Reports nothing pending, accepts no variable and has an empty executeBindings, so any
        // rebind leaves the views untouched.
        LottieHeaderBinding binding = new LottieHeaderBinding(null, root, (AppCompatImageView) b[1], (LottieAnimationView) b[2]) {
            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean setVariable(int variableId, Object value) {
                return false;
            }

            @Override
            protected void executeBindings() {
            }
        };
        // Runs after the fields are set, so the binding stored on the root is complete.
        binding.setRootTag(root);
        return binding;
    }
}
