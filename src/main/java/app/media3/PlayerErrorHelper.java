/*
 * Shows an error code on a GesturePlayerView.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.GesturePlayerView;

import app.text.StringHelper;

public final class PlayerErrorHelper {
    public final GesturePlayerView playerView;

    public PlayerErrorHelper(GesturePlayerView gesturePlayerView) {
        this.playerView = gesturePlayerView;
    }

    /**
     * Cancels any pending hide first, so an earlier scheduled hide does not remove the message.
     * Code 0 clears the message and passes false to setIconVolume. Any other code, negative
     * included, builds the text from " " and the code and passes true.
     */
    public void showErrorCode(int i) {
        CharSequence charSequence;
        GesturePlayerView gesturePlayerView = this.playerView;
        gesturePlayerView.removeCallbacks(gesturePlayerView.getHideRunnable());
        boolean z = true;
        if (i == 0) {
            z = false;
        }
        if (z) {
            charSequence = StringHelper.concat(" ", i);
        } else {
            charSequence = "";
        }
        gesturePlayerView.setCustomErrorMessage(charSequence);
        gesturePlayerView.setIconVolume(z);
    }
}
