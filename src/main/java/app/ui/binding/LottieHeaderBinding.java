package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;
import app.focus.FocusStubViewModel;

/**
 * Holds an icon and a Lottie animation view. The viewModel field is left null by this constructor.
 */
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
}
