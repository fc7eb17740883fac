package app.view;

import android.view.View;

import java.util.WeakHashMap;

/** The running animators of views, by view (androidx's ViewCompat keeps its own such map private). */
public final class ViewSupport {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewSupport() {
    }
}
