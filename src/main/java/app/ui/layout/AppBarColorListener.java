/*
 * Drives an app bar's fill color from a float animator. On each frame it blends two colors and
 * paints the shape drawable with the result. It also tints the drawable held in the app bar's O
 * when the app bar's P matches the given key, and passes the color to the listeners in the app
 * bar's K list. The colors, drawable and key are fixed at construction; the animator supplies only
 * the fraction.
 */
package app.ui.layout;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.material.shape.MaterialShapeDrawable;
import tinting.DrawableTint;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBar;
    public final ColorStateList normalColor;
    public final ColorStateList pressedColor;
    public final MaterialShapeDrawable drawable;
    public final Integer tintKey;

    public AppBarColorListener(
            AppBarLayout appBar,
            ColorStateList normalColor,
            ColorStateList pressedColor,
            MaterialShapeDrawable drawable,
            Integer tintKey
    ) {
        this.appBar = appBar;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.drawable = drawable;
        this.tintKey = tintKey;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
      AppBarLayout appBar = this.appBar;
      // The animator must produce Float values, such as one made with ofFloat; any other value
      // type fails this cast.
      Float valueFraction = (Float) valueAnimator.getAnimatedValue();
      ColorStateList normalColor = this.normalColor;
      ColorStateList pressedColor = this.pressedColor;
      int normal = normalColor.getDefaultColor();
      int pressed = pressedColor.getDefaultColor();
      // Only the default colors of both lists are blended, so state-specific colors play no part;
      // a fraction of 0 gives the normal color and 1 gives the pressed one.
      normal = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(valueFraction, normal, pressed);
      ColorStateList fillColor = ColorStateList.valueOf(normal);
      MaterialShapeDrawable drawable = this.drawable;
      drawable.setFillColor(fillColor);
      Drawable statusBarBackground = appBar.O;
      if (statusBarBackground != null) {
          Integer tintColorResId = appBar.P;
          // Integer.equals compares values, not identity; a null tintKey never matches, and a null
          // P is ruled out before the comparison.
          if (tintColorResId != null && tintColorResId.equals(tintKey)) {
              DrawableTint.setTint(statusBarBackground, normal);
          }
      }
       // Every element of K is cast to LiftOnScrollListener below, so the list must hold only
       // those.
       ArrayList arrayList = appBar.K;
      if (!arrayList.isEmpty()) {
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
          Object listener = iterator.next();
          // Each lift-on-scroll listener is told the blended color while the fill has one.
          if (drawable.state.fillColor != null) {
             ((AppBarLayout.LiftOnScrollListener) listener).onUpdate(0f, normal);
          }
        }
      }
    }
}
