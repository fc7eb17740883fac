/*
 * Binds item_news_close by plain view binding: its root, which must be a ConstraintLayout, and its
 * close icon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.R;

/** The news list row with a close button (CloseItemDelegate, view type 13). */
public final class CloseItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivClose;

    public CloseItemBinding(ConstraintLayout root, AppCompatImageView ivClose) {
        this.root = root;
        this.ivClose = ivClose;
    }

    public static CloseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the only add to the parent is the addView below, made when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_news_close, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        // A missing icon fails at once, with the id's resource name, instead of leaving a null
        // field.
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivClose));
        }
        // A root of any other type fails here with a ClassCastException.
        return new CloseItemBinding((ConstraintLayout) view, ivClose);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
