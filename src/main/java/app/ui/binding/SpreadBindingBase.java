/*
 * Declares the views of the spread layout as final fields: frames, images, toolbar, Lottie
 * animation, SpreadView, three text views and two dividers. A concrete subclass passes them in
 * once at construction, and they stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class SpreadBindingBase extends G0.u_2 {
    public final FrameLayout main;
    public final FrameLayout frame;
    public final AppCompatImageView image;
    public final AppCompatImageView close;
    public final LinearLayoutCompat toolbar;
    public final LottieAnimationView lottie;
    public final SpreadView spread;
    public final TextView title;
    public final TextView text;
    public final TextView tex;
    public final View topDiv;
    public final View bottomDiv;

    /**
     * Each argument is stored in the field of the same name without a check. A null view passes
     * through and fails only when it is used.
     */
    public SpreadBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout main, FrameLayout frame, AppCompatImageView image, AppCompatImageView close, LinearLayoutCompat toolbar, LottieAnimationView lottie, SpreadView spread, TextView title, TextView text, TextView tex, View topDiv, View bottomDiv) {
        super(root, 0, bindingComponent);
        this.main = main;
        this.frame = frame;
        this.image = image;
        this.close = close;
        this.toolbar = toolbar;
        this.lottie = lottie;
        this.spread = spread;
        this.title = title;
        this.text = text;
        this.tex = tex;
        this.topDiv = topDiv;
        this.bottomDiv = bottomDiv;
    }
}
