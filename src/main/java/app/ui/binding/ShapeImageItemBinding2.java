package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbind.RootBinding;

/**
 * Plain view holder; getRoot returns the outer frame that wraps the image.
 */
public final class ShapeImageItemBinding2 implements RootBinding {

    public final FrameLayout rootView;

    public final ShapeableImageView image;

    public ShapeImageItemBinding2(FrameLayout frameLayout, ShapeableImageView shapeableImageView) {
        this.rootView = frameLayout;
        this.image = shapeableImageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
