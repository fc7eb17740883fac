package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.file.GesturePlayerView;

/**
 * Abstract holder for one player item's views. Each view field is final and set only by the
 * constructor, so a subclass must supply all eighteen views when it calls super.
 */
public abstract class PlayerItemBinding extends G0.u_2 {
   /**
    * This is assigned in the static block rather than at the declaration, so it is not a
    * compile-time constant. Callers read the field at run time instead of inlining the 0.
    */
   public static final int DEFAULT_FLAG;
   public final FrameLayout frameContainer;
   public final ConstraintLayout constraintTop;
   public final ConstraintLayout constraintBottom;
   public final FrameLayout frameStart;
   public final FrameLayout frameEnd;
   public final FrameLayout frameOverlay;
   public final AppCompatImageView imagePrimary;
   public final AppCompatImageView imageSecondary;
   public final ShapeableImageView thumbnailImage;
   public final AppCompatImageView imageControl1;
   public final AppCompatImageView imageControl2;
   public final AppCompatImageView imageControl3;
   public final AppCompatImageView imageControl4;
   public final AppCompatImageView imageControl5;
   public final LinearLayout layoutControls;
   public final LinearLayout layoutProgress;
   public final TextView titleText;
   public final GesturePlayerView gesturePlayer;

   static {
      DEFAULT_FLAG = 0;
   }

   /**
    * Arguments are stored in declaration order. Swapping two of the same type, such as the five
    * imageControl views, still compiles but binds the wrong view.
    */
   public PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frameContainer, ConstraintLayout constraintTop, ConstraintLayout constraintBottom, FrameLayout frameStart, FrameLayout frameEnd, FrameLayout frameOverlay, AppCompatImageView imagePrimary, AppCompatImageView imageSecondary, ShapeableImageView thumbnailImage, AppCompatImageView imageControl1, AppCompatImageView imageControl2, AppCompatImageView imageControl3, AppCompatImageView imageControl4, AppCompatImageView imageControl5, LinearLayout layoutControls, LinearLayout layoutProgress, TextView titleText, GesturePlayerView gesturePlayer) {
      // The final fields below are still null while the super constructor runs.
      super(root, 0, bindingComponent);
      this.frameContainer = frameContainer;
      this.constraintTop = constraintTop;
      this.constraintBottom = constraintBottom;
      this.frameStart = frameStart;
      this.frameEnd = frameEnd;
      this.frameOverlay = frameOverlay;
      this.imagePrimary = imagePrimary;
      this.imageSecondary = imageSecondary;
      this.thumbnailImage = thumbnailImage;
      this.imageControl1 = imageControl1;
      this.imageControl2 = imageControl2;
      this.imageControl3 = imageControl3;
      this.imageControl4 = imageControl4;
      this.imageControl5 = imageControl5;
      this.layoutControls = layoutControls;
      this.layoutProgress = layoutProgress;
      this.titleText = titleText;
      this.gesturePlayer = gesturePlayer;
   }

    /** Inflates activity_browse_video and binds it. */
    public static PlayerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_browse_video, parent, attachToParent);
    }
}
