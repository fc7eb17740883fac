package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ShapeImageBinding extends u_2 {
    public static final int            sFlagShape = 0;
    public final ShapeableImageView image;
    public final TextView              subtitleText;
    public final TextView              titleText;

    /**
     * Here textView becomes titleText and textView2 subtitleText, the reverse of RowTitleBinding's
     * argument order.
     */
    public ShapeImageBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        super(view, sFlagShape, dataBindingComponent);
        this.image = shapeableImageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }


}
