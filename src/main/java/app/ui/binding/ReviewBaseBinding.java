/*
 * Holds the rating dialog's views, alongside a RatingViewModel field: a submit button, its content
 * layout, a Lottie animation and a star rating bar. It also exposes the button a second time
 * through getBtnConfirm.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.rating.RatingViewModel;

public abstract class ReviewBaseBinding extends u_2 {
   /**
    * Public and mutable; it starts null, and this class never assigns it.
    */
   public RatingViewModel mViewState;
   public final Button actionButton;
   public final ConstraintLayout contentLayout;
   public final LottieAnimationView animationView;
   public final ScaleRatingBar ratingBar;

   public ReviewBaseBinding(DataBindingComponent bindingComponent, View root, Button button, ConstraintLayout layout, LottieAnimationView animation, ScaleRatingBar bar) {
      super(root, 2, bindingComponent);
      this.actionButton = button;
      this.contentLayout = layout;
      this.animationView = animation;
      this.ratingBar = bar;
   }

   /** The rating's submit button, under the name the dialog reads. */
   public final Button getBtnConfirm() {
      return actionButton;
   }
}
