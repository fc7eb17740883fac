/*
 * Declares the four views of the dialog_movie_play layout, which a concrete binding fills, and
 * inflates that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tools.web.hi.browser.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class ProfileHeaderBinding extends G0.u_2 {
    public final ConstraintLayout clContent;
    public final AppCompatImageView ivClose;
    public final ShapeableImageView ivCover;
    public final TextView tvTitle;

    /**
     * Stores each view as given, with no null check.
     */
    public ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout clContent, AppCompatImageView ivClose, ShapeableImageView ivCover, TextView tvTitle) {
        super(root, 0, bindingComponent);
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    /** Inflates the promo dialog's layout and binds it. */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root's layout params are not taken
        // from a parent, and the caller must add the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_movie_play, null, false);
    }
}
