/*
 * Reacts to an app bar's vertical offset by repositioning the children of a collapsing toolbar and
 * updating its title fade. It first records the offset on the toolbar, then moves each child
 * according to the collapse mode in its CollapsingLayoutParams. Finally it derives fraction values
 * for the TitleCollapseHelper from the toolbar's height, minimum height, top inset and scrim
 * trigger.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import titles.TitleCollapseHelper;
import views.InsetsCompat;
import work.Logger2;

public final class CollapsingOffsetListener implements OffsetChangedListener {

    public final CollapsingToolbarLayout toolbar;

    public CollapsingOffsetListener(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CollapsingToolbarLayout toolbarLayout = toolbar;
        // Stored first because the title offset further down reads it back from the toolbar.
        toolbarLayout.R_3 = verticalOffset;
        int topInset = 0;
        InsetsCompat insetsCompat = toolbarLayout.T;
        if (insetsCompat != null) {
            topInset = insetsCompat.getTopInset();
        }
        for (int m = 0; m < toolbarLayout.getChildCount(); ++m) {
            View view = toolbarLayout.getChildAt(m);
            // Every child must carry CollapsingLayoutParams or this cast throws; modes other than
            // 1 and 2 leave the child where it is.
            final CollapsingLayoutParams layoutParams = (CollapsingLayoutParams) view.getLayoutParams();
            ChildOffsetTracker viewOffsetHelper = CollapsingToolbarLayout.b(view);
            int mode = layoutParams.collapseMode;
            if (mode != 1) {
                if (mode == 2) {
                    // An offset of -100 with a multiplier of 0.5 gives a top offset of 50.
                    viewOffsetHelper.setTopOffset(Math.round((float) (-verticalOffset) * layoutParams.parallaxMultiplier));
                }
            } else {
                ChildOffsetTracker viewOffsetHelper2 = CollapsingToolbarLayout.b(view);
                final int maxOffset = -verticalOffset;
                FrameLayout.LayoutParams marginLayoutParams = layoutParams;
                // Room below the child: toolbar height 300, layoutTop 20, child height 56 and no
                // bottom margin give 224, passed with 0 as the bounds for an offset of 100 when
                // the bar has scrolled up by 100.
                int margin = toolbarLayout.getHeight() - viewOffsetHelper2.layoutTop - view.getHeight() - ((ViewGroup.MarginLayoutParams) marginLayoutParams).bottomMargin;
                viewOffsetHelper.setTopOffset(Logger2.clamp(maxOffset, 0, margin));
            }
        }
        toolbarLayout.d();
        if (toolbarLayout.I != null && topInset > 0) {
            toolbarLayout.postInvalidateOnAnimation();
        }
        int height = toolbarLayout.getHeight();
        // Height 300, minimum 56 and inset 24 give a range of 220; a trigger of 150 then gives a
        // fade start of 150/220, about 0.68.
        int scrollRange = height - toolbarLayout.getMinimumHeight() - topInset;
        float f = (float) (height - toolbarLayout.getScrimVisibleHeightTrigger());
        float range = (float) scrollRange;
        TitleCollapseHelper titleHelper = toolbarLayout.D;
        titleHelper.fadeStartFraction = Math.min(1.0f, f / range);
        titleHelper.fadeThresholdFraction = com.mbridge.msdk.video.bt.component.e_2.c(1.0f, titleHelper.fadeStartFraction, 0.5f, titleHelper.fadeStartFraction);
        titleHelper.currentOffset = toolbarLayout.R_3 + scrollRange;
        // An offset of -110 over a range of 220 gives an expansion of 0.5. The division is in
        // float, so a zero range yields infinity or NaN rather than an exception.
        titleHelper.setExpansionFraction(Math.abs(verticalOffset) / range);
    }
}
