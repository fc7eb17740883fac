package app.layout;

import android.view.View;

/** Sets the size of a view from bound values. */
public final class LayoutAdapter {

    private LayoutAdapter() {
    }

    /** Sets the view's height and width in pixels; a null size keeps the one it has. */
    public static void setDimensions(View view, Object unused, Object unusedToo, Integer height, Integer width) {
        format.ByteFormatter.setValue(view, null, null, height, width);
    }
}
