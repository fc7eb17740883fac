package focus;

import android.view.View;

/**
 * Binding adapters for a view's visibility, enabled state and clicks; the styles that view models
 * hand to buttons carry the command that a click runs.
 */
public final class ViewAdapters {

    private ViewAdapters() {
    }

    public static void setVisible(View view, boolean visible, Integer hiddenVisibility) {
        ViewBindingAdapter.setVisible(view, visible, hiddenVisibility);
    }

    public static void bindVisible(View view, boolean visible, Integer hiddenVisibility) {
        ViewBindingAdapter.setVisible(view, visible, hiddenVisibility);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setOnClick(View view, Object unused, Object command) {
        ViewBindingAdapter.setClick(view, command);
    }

    public static void bindClick(View view, Object unused, Object command) {
        ViewBindingAdapter.setClick(view, command);
    }

    public static void applyStyle(View view, Object unused, Object style) {
        ViewBindingAdapter.setClick(view, style);
    }

    public static void applyContainerStyle(View view, Object style) {
        ViewBindingAdapter.setClick(view, style);
    }
}
