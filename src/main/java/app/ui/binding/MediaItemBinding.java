/*
 * Abstract holder shared by several item layouts that place an image, a container, a badge, a
 * divider and two text views in different widget types. Each constructor maps its arguments onto
 * the same six fields. Subclasses therefore cast container and badge back to their layout's
 * concrete type, as MediaItemDetailBinding does with AppCompatImageView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class MediaItemBinding extends u_2 {
    /**
     * Typed as View because the constructors pass a ShapeableImageView, a TextView, a
     * LottieAnimationView or an AppCompatImageView here.
     */
    public final View badge;
    public final View container;
    public final View divider;
    public final AppCompatImageView image;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Typed as Object; MediaItemDetailBinding stores a FileItemViewModel here and casts it back in
     * w.
     */
    public Object viewModel;

    /**
     * Argument order differs between the constructors, and overload resolution picks one by the
     * widget types, so callers must match those types exactly.
     */
    public MediaItemBinding(final DataBindingComponent dataBindingComponent, final View view, final FrameLayout container, final AppCompatImageView image, final ShapeableImageView badge, final LinearLayout divider, final TextView titleText, final TextView subtitleText) {
        super(view, 3, dataBindingComponent);
        this.container = container;
        this.image = image;
        this.badge = badge;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public MediaItemBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView image, final AppCompatImageView container, final TextView titleText, final TextView subtitleText, final TextView badge, final View divider) {
        super(view, 3, dataBindingComponent);
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badge = badge;
        this.divider = divider;
    }

    public MediaItemBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView image, final View divider, final LinearLayout container, final LottieAnimationView badge, final TextView titleText, final AppCompatTextView subtitleText) {
        super(view, 3, dataBindingComponent);
        this.image = image;
        this.divider = divider;
        this.container = container;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public MediaItemBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView image, final AppCompatImageView container, final AppCompatImageView badge, final TextView titleText, final TextView subtitleText, final View divider) {
        // Unlike the other three constructors, this one passes 6 rather than 3 to the superclass;
        // MediaItemDetailBinding uses this form and observes slots 0 to 5.
        super(view, 6, dataBindingComponent);
        this.image = image;
        this.container = container;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

}
