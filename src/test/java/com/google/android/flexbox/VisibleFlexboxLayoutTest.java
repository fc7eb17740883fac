package com.google.android.flexbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.tools.web.hi.browser.AppProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The chip row of the search panel shows only the chips that fit in its box. */
@RunWith(RobolectricTestRunner.class)
public class VisibleFlexboxLayoutTest {

    @After
    public void tearDown() {
        AppProcess.end();
    }

    @Test
    public void chipsThatWrapPastTheBottomAreHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VisibleFlexboxLayout row = new VisibleFlexboxLayout(activity, null);
        row.setFlexWrap(FlexWrap.WRAP);
        for (int i = 0; i < 3; i++) {
            View chip = new View(activity);
            chip.setLayoutParams(new FlexboxLayout.LayoutParams(100, 50));
            row.addView(chip);
        }
        FrameLayout root = new FrameLayout(activity);
        root.addView(row, new FrameLayout.LayoutParams(250, 50));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        // Two chips fit on the first line; the third wraps to a second line below the box.
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, row.getChildAt(2).getVisibility());
    }
}
