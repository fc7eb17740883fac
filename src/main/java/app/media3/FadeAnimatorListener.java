/*
 * Animator listener that toggles a VideoPlayerController's overlay view: kind 0 acts when an
 * animation starts and shows the overlay, and any other kind acts when one ends and hides it.
 */
package app.media3;

import android.animation.Animator;
import android.view.View;

public final class FadeAnimatorListener implements Animator.AnimatorListener {

    public final int kind;
    public final VideoPlayerController host;

    public FadeAnimatorListener(VideoPlayerController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        int k = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: break;
            default: {
                View v = host.overlayView;
                if (v == null) return;
                v.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        int k = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                VideoPlayerController host = this.host;
                // The cancel has to come first: a cancelled Android animator still calls
                // onAnimationEnd on its listeners, so any hiding done there runs before the
                // overlay is made visible below.
                host.hideAnimator.cancel();
                View v = host.overlayView;
                if (v == null) return;
                v.setVisibility(View.VISIBLE);
                return;
            default: break;
        }
    }

}
