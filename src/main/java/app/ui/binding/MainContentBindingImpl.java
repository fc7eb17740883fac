/*
 * Collects the native player's views by their tags and passes them to the base binding. It
 * observes no fields and takes no variables, so its only state is the dirty flag that E sets and w
 * clears.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The binding of view_native_player (the found video's player): its views, found by their tags; it binds no variable. */
public final class MainContentBindingImpl extends MainContentBinding {

    /**
     * Starts at -1 with all bits set, and the constructor's E call sets it to 1. C therefore
     * reports pending work until w first runs.
     */
    private long dirtyFlags = -1L;

    public MainContentBindingImpl(View root) {
        // findViewWithTag returns null when no view carries the tag. Those nulls are passed on
        // unchecked instead of raising an error.
        super(null, root, root.findViewWithTag("player_overlay"), root.findViewWithTag("player_close"),
                root.findViewWithTag("player_share"), root.findViewWithTag("player_subtitle_icon"),
                root.findViewWithTag("player_clarity_icon"), root.findViewWithTag("player_more"),
                root.findViewWithTag("player_feedback"), root.findViewWithTag("player_subtitle"),
                root.findViewWithTag("player_clarity"), root.findViewWithTag("player_hotsearch"),
                root.findViewWithTag("player_progress"), root.findViewWithTag("player_download"),
                root.findViewWithTag("player_action"), (ConstraintLayout) root.findViewWithTag("player_ad"), root.findViewWithTag("player_list"),
                root.findViewWithTag("player_scroll"), root.findViewWithTag("player_title"),
                root.findViewWithTag("player_subtitle_text"), root.findViewWithTag("player_clarity_text"),
                root.findViewWithTag("player_watch_ad1"), root.findViewWithTag("player_watch_ad2"),
                root.findViewWithTag("player_loading_text"), root.findViewWithTag("player_countdown"),
                root.findViewWithTag("player_view"));
        N(root);
        E();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void E() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        J();
    }

    @Override
    public boolean H(int localFieldId, int fieldId, Object object) {
        // Returns false for every field change, since nothing is observed.
        return false;
    }

    @Override
    public boolean O(int variableId, Object value) {
        // Refuses every variable id.
        return false;
    }

    @Override
    public void w() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
