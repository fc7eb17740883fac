/*
 * Holds the views of a card row as public final fields, each assigned once from the constructor
 * argument in the same position, together with a FileItem that callers attach after construction.
 * The class is abstract, so only a subclass can be created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.media3.FileItem;

public abstract class BaseCardBinding extends u_2 {
    public final View separatorView;
    public final ShapeableImageView thumbnailView;
    public final AppCompatImageView iconView;
    public final RelativeLayout containerLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    /**
     * The constructor does not set this field, so it stays null until a caller assigns it.
     */
    public FileItem pendingTask;

    public BaseCardBinding(DataBindingComponent component, View view, View view2, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        super(view, 1, component);
        this.separatorView = view2;
        this.thumbnailView = shapeableImageView;
        this.iconView = appCompatImageView;
        this.containerLayout = relativeLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
    }
}
