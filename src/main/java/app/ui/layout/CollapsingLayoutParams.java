/*
 * FrameLayout params carrying the collapse mode and parallax multiplier that
 * CollapsingOffsetListener reads for each child, where modes 1 and 2 select its two offset rules.
 * The constructors leave both fields at zero, a mode that moves nothing.
 */
package app.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CollapsingLayoutParams extends FrameLayout.LayoutParams {

    public int collapseMode;
    public float parallaxMultiplier;

    public CollapsingLayoutParams(int width, int height) {
        super(width, height);
    }

    public CollapsingLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

}
