/*
 * Serves as one animator update listener for several widgets. The kind fixed at construction
 * selects a branch, and the single target is cast to that branch's type on each frame. The
 * branches set a collapsing toolbar's scrim alpha, a bottom sheet shape's interpolation or a
 * progress target's progress. Others set a countdown view's angle along with its remaining-count
 * callback, a tab strip's horizontal scroll, or a text input's expansion fraction.
 */
package app.ui.layout;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;

import app.util5.MaterialShape;
import app.util5.ShapeState;
import clicks.ClickAction;
import countdown.CountDownAdView;
import countdown.CountDownBridge;
import countdown.CountDownCallback;
import motion.ProgressTarget;

public final class TypedAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int animationKind;
    public final Object target;

    /**
     * Takes the target first and the kind second; any kind other than 0 to 4 uses the default
     * branch, which expects a TextInputLayout.
     */
    public TypedAnimatorUpdateListener(Object view, int animationKind) {

        this.animationKind = animationKind;
        this.target = view;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.animationKind) {
            case 0:
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) this.target;
                // Kind 0 needs an animator producing Integer values, such as one made with ofInt;
                // a Float fails this unboxing cast.
                int value = (int) animation.getAnimatedValue();
                toolbarLayout.setScrimAlpha(value);

                break;
            case 1:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                float elevation = (float) animation.getAnimatedValue();

                MaterialShape materialShape = behavior.i;
                if (materialShape != null) {
                    ShapeState state = materialShape.state;
                    // Writes and invalidates only when the value changes, so equal frames cost
                    // nothing; pathDirty makes the shape rebuild its path before it draws again.
                    if (state.interpolation != elevation) {
                        state.interpolation = elevation;
                        materialShape.pathDirty = true;
                        materialShape.invalidateSelf();
                    }
                }

                break;

            case 2:
                ProgressTarget shapeable = (ProgressTarget) this.target;
                float cornerRadius = (float) animation.getAnimatedValue();
                shapeable.setProgress(cornerRadius);
                break;
            case 3:
                // The value is read through its text whatever its numeric type, then scaled from
                // percent to degrees: 50 gives 180 and 100 gives 360.
                int progress = (int) (Float.valueOf(animation.getAnimatedValue() + "") / 100 * 360);
                CountDownAnimiView animiView = (CountDownAnimiView) this.target;
                int position = progress;
                animiView.A = position;
                CountDownCallback listener = animiView.B;
                if (listener != null) {
                    int sec = position;
                    int circle = animiView.z;
                    // With animiView.z of 5 at 180 degrees: 5 × 0.5 = 2.5, truncated to 2, leaves
                    // 3.
                    int remain = circle - (int) ((sec / 360f) * circle);
                    CountDownBridge bridge = (CountDownBridge) listener;
                    CountDownAdView end2Closed = bridge.view;
                    // onCountDown fires only when the count changes, not on every frame.
                    if (remain != end2Closed.remaining) {
                        end2Closed.remaining = remain;
                        if (end2Closed.adListener != null) {
                            end2Closed.adListener.onCountDown(remain);
                        }
                    }

                    // While closeable, the button is shown and a new click action is set on every
                    // frame.
                    if (end2Closed.closeable) {
                        end2Closed.closeButton.setVisibility(View.VISIBLE);
                        end2Closed.closeArea.setOnClickListener(new ClickAction(bridge, 1));
                    }
                }
                // Redraws on every frame, with or without a callback.
                animiView.invalidate();
                break;

            case 4:
                // Kind 4 needs Integer values and moves the tab strip horizontally only; the
                // vertical scroll is forced to 0.
                int mScrollX = (int) animation.getAnimatedValue();
                ((TabLayout) this.target).scrollTo(mScrollX, 0);

                break;

            default:
                ((TextInputLayout) this.target).O0.setExpansionFraction((Float) animation.getAnimatedValue());
        }
    }

}
