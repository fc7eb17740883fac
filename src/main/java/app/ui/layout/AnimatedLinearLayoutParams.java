/*
 * Extends LinearLayout's layout params with three public slots: a child scroll effect, an integer
 * index and an interpolator, none of which is set or read here. Every constructor only delegates
 * to the superclass. The copy constructors therefore take whatever the superclass copies and leave
 * the three slots null or zero.
 */
package app.ui.layout;

import com.google.android.material.appbar.AppBarLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLinearLayoutParams extends LinearLayout.LayoutParams {

    public AppBarLayout.ChildScrollEffect motionSpec;
    public int weightIndex;
    public Interpolator interpolator;

    public AnimatedLinearLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnimatedLinearLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedLinearLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public AnimatedLinearLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public AnimatedLinearLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }

}
