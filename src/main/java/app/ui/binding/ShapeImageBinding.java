/*
 * Abstract holder for a rounded image with title and subtitle texts, plus an inflate helper that
 * builds the concrete ShapeImageBindingImpl for item_player_movie.
 */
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

    public ShapeImageBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        super(view, sFlagShape, dataBindingComponent);
        this.image = shapeableImageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /** Inflates a recommended-movie row of the video player (layout item_player_movie) and binds its views. */
    public static ShapeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false applies the parent's layout parameters to the
        // root and leaves the add to the next step, which runs only when attachToParent is true
        // and parent is non-null.
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.item_player_movie, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The second id looked up becomes titleText and the third becomes subtitleText.
        return new ShapeImageBindingImpl(null, root, (ShapeableImageView) root.findViewById(2131363718),
                (TextView) root.findViewById(2131363720), (TextView) root.findViewById(2131363719));
    }


}
