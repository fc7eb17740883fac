/*
 * Holds the icons, frames, tab row and dividers of an icon bar as final fields, plus a
 * NewsFeedViewModel presenter field. The constructor passes 4 to the superclass constructor and
 * assigns only the view fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.feed.NewsFeedViewModel;

public abstract class IconBarBindingBase extends G0.u_2 {
    public static final int DEFAULT;
    public final AppCompatImageView fifthIcon;
    public final FrameLayout firstFrame;
    public final AppCompatImageView firstIcon;
    public final FrameLayout fifthFrame;
    public final View fourthDivider;
    public final FrameLayout fourthFrame;
    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView sixthIcon;
    public final LinearLayout tabLayout;
    public final View thirdDivider;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public NewsFeedViewModel presenter;

    static {
        DEFAULT = 0;
    }

    public IconBarBindingBase(androidx.databinding.DataBindingComponent component, View root, AppCompatImageView fifthIcon, AppCompatImageView firstIcon, AppCompatImageView fourthIcon, AppCompatImageView sixthIcon, FrameLayout firstFrame, FrameLayout fifthFrame, FrameLayout fourthFrame, LinearLayout l, View rightDivider, View leftDivider) {
        super(root, 4, component);
        this.fifthIcon = fifthIcon;
        this.firstIcon = firstIcon;
        this.fourthIcon = fourthIcon;
        this.sixthIcon = sixthIcon;
        this.firstFrame = firstFrame;
        this.fifthFrame = fifthFrame;
        this.fourthFrame = fourthFrame;
        // The parameters l, rightDivider and leftDivider land in tabLayout, fourthDivider and
        // thirdDivider respectively.
        this.tabLayout = l;
        this.fourthDivider = rightDivider;
        this.thirdDivider = leftDivider;
    }

}
