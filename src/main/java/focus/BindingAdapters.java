package focus;

import android.view.View;

/** Binding adapters of the about and AI center screens. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible, Integer hiddenVisibility) {
        ViewBindingAdapter.setVisible(view, visible, hiddenVisibility);
    }

    /** Runs the command on a click, as {@link ViewBindingAdapter#setOnClick} does. */
    public static void bindValue(View view, Object unused, Object command) {
        ViewBindingAdapter.setOnClick(view, unused, command);
    }
}
