/*
 * Forwards visibility and click bindings to ViewBindingAdapter and sets the enabled flag directly;
 * it keeps no state.
 */
package focus;

import android.view.View;

/** Binding adapters of the translation form: visibility, enabled state and clicks. */
public final class ViewStateAdapter {

    private ViewStateAdapter() {
    }

    public static void setVisible(View view, boolean visible, Integer hiddenVisibility) {
        ViewBindingAdapter.setVisible(view, visible, hiddenVisibility);
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * The command runs on each click through ViewBindingAdapter.setClick; a null command clears
     * the listener and makes the view unclickable.
     */
    public static void setDebouncedClick(View view, Object unused, Object command) {
        ViewBindingAdapter.setOnClick(view, unused, command);
    }
}
