/*
 * Abstract base that stores the eight views of a grid thumbnail layout in final fields, so a
 * concrete binding can fill them. It declares no variables of its own and sets no views.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class GridThumbBase extends bindingcore.ViewBinding {
    public final AppCompatImageView kindBadge;
    public final ShapeableImageView imageView;
    public final ShapeableImageView imageView1;
    public final AppCompatImageView kindBadge2;
    public final TextView textView;
    public final TextView textView1;
    public final TextView textView2;
    public final View divider;

    public GridThumbBase(bindingcore.DataBindingComponent bindingComponent, View root, AppCompatImageView kindBadge, ShapeableImageView imageView, ShapeableImageView imageView1, AppCompatImageView kindBadge2, TextView textView, TextView textView1, TextView textView2, View divider) {
        // Passes zero as the second superclass argument and hands the binding component on as
        // given. The fields are assigned after the superclass constructor returns.
        super(root, 0, bindingComponent);
        this.kindBadge = kindBadge;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.kindBadge2 = kindBadge2;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.divider = divider;
    }
}
