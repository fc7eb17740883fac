/*
 * View-binding holder for item_news_content_image. inflate creates the FrameLayout root, adds it
 * to the parent on request, and requires a ShapeableImageView with the image ID. If that view is
 * absent, it throws a NullPointerException naming the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbind.RootBinding;

public final class ShapeImageItemBinding2 implements RootBinding {

    public final FrameLayout rootView;

    public final ShapeableImageView image;

    public ShapeImageItemBinding2(FrameLayout frameLayout, ShapeableImageView shapeableImageView) {
        this.rootView = frameLayout;
        this.image = shapeableImageView;
    }

    public static ShapeImageItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false and adds the view by hand, because inflating with true would return
        // the parent instead of this layout's root.
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.item_news_content_image, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        ShapeableImageView image = root.findViewById(com.tools.web.hi.browser.R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(com.tools.web.hi.browser.R.id.image));
        }
        return new ShapeImageItemBinding2((FrameLayout) root, image);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
