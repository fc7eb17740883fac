/*
 * Abstract base that stores the eight views of a news entry row in final fields, plus a mutable
 * item slot for a subclass to bind from.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.TextView;
import app.feed.NewsEntryItem;

/** Holds the views of its layout for the binding that fills them. */
public abstract class ItemBindingBase extends G0.u_2 {
    public final AppCompatImageView iconImage;
    public final ShapeableImageView coverImage;
    public final ShapeableImageView thumbImage;
    public final AppCompatImageView statusImage;
    public final TextView contentText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View divider;
    /**
     * Null until it is assigned; this class never sets it, so readers must handle null.
     */
    public NewsEntryItem item;

    public ItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView iconImage, ShapeableImageView coverImage, ShapeableImageView thumbImage, AppCompatImageView statusImage, TextView contentText, TextView subtitleText, TextView titleText, View divider) {
        // Passes 5 as the second superclass argument, where the view-only bindings in this package
        // pass 0.
        super(root, 5, bindingComponent);
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.statusImage = statusImage;
        this.contentText = contentText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }
}
