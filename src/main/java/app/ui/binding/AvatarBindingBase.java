/*
 * Abstract holder for an avatar row layout. It keeps a frame, a shape-clipped image, a badge
 * image, three linear rows and two text views, all fixed at construction. It also has a public
 * AccountViewModel slot that stays open for later assignment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import core.BindingComponent;
import core.LayoutBinding;
import login.AccountViewModel;

public abstract class AvatarBindingBase extends LayoutBinding {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Not final and not set by the constructor, so it is null until something outside assigns it;
     * no code in this class reads it.
     */
    public AccountViewModel userModel;
    public final FrameLayout avatarLayout;
    public final ShapeableImageView avatarImage;
    public final AppCompatImageView badgeImage;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView nameView;
    public final TextView subtitleView;

    public AvatarBindingBase(BindingComponent component, View parent, FrameLayout frameLayout, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2) {
        // Passes 4 to the base constructor, where the other bases in this package pass 0 or 3.
        super(parent, 4, component);
        this.avatarLayout = frameLayout;
        this.avatarImage = shapeableImageView;
        this.badgeImage = appCompatImageView;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.thirdRow = linearLayout3;
        this.nameView = textView;
        this.subtitleView = textView2;
    }
}
