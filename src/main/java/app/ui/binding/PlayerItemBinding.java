/*
 * Declares the final fields of a player screen: four FrameLayouts, two ConstraintLayouts, a
 * ShapeableImageView, seven AppCompatImageViews, two LinearLayouts, a title TextView and a
 * GesturePlayerView, each set once by the constructor. The two inflate methods build the screen
 * through DataBindingUtil, and NativeAdItemBinding fills the fields from its view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.file.GesturePlayerView;

public abstract class PlayerItemBinding extends G0.u_2 {
   public static final int DEFAULT_FLAG;
   public final FrameLayout frameContainer;
   public final ConstraintLayout clAd;
   public final ConstraintLayout constraintBottom;
   public final FrameLayout frameStart;
   public final FrameLayout flAd;
   public final FrameLayout frameOverlay;
   public final AppCompatImageView ivTitleBack;
   public final AppCompatImageView ivBrowser;
   public final ShapeableImageView thumbnailImage;
   public final AppCompatImageView ivList;
   public final AppCompatImageView imageControl2;
   public final AppCompatImageView ivClose;
   public final AppCompatImageView imageControl4;
   public final AppCompatImageView ivShare;
   public final LinearLayout llAction;
   public final LinearLayout layoutProgress;
   public final TextView titleText;
   public final GesturePlayerView gesturePlayer;

   static {
      DEFAULT_FLAG = 0;
   }

   /**
    * Arguments are stored in declaration order. Swapping two of the same type, such as the seven
    * image views, still compiles but binds the wrong view.
    */
   public PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frameContainer, ConstraintLayout clAd, ConstraintLayout constraintBottom, FrameLayout frameStart, FrameLayout flAd, FrameLayout frameOverlay, AppCompatImageView ivTitleBack, AppCompatImageView ivBrowser, ShapeableImageView thumbnailImage, AppCompatImageView ivList, AppCompatImageView imageControl2, AppCompatImageView ivClose, AppCompatImageView imageControl4, AppCompatImageView ivShare, LinearLayout llAction, LinearLayout layoutProgress, TextView titleText, GesturePlayerView gesturePlayer) {
      super(root, 0, bindingComponent);
      this.frameContainer = frameContainer;
      this.clAd = clAd;
      this.constraintBottom = constraintBottom;
      this.frameStart = frameStart;
      this.flAd = flAd;
      this.frameOverlay = frameOverlay;
      this.ivTitleBack = ivTitleBack;
      this.ivBrowser = ivBrowser;
      this.thumbnailImage = thumbnailImage;
      this.ivList = ivList;
      this.imageControl2 = imageControl2;
      this.ivClose = ivClose;
      this.imageControl4 = imageControl4;
      this.ivShare = ivShare;
      this.llAction = llAction;
      this.layoutProgress = layoutProgress;
      this.titleText = titleText;
      this.gesturePlayer = gesturePlayer;
   }

    /** Inflates activity_browse_video and binds it. */
    public static PlayerItemBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller gets a detached
        // root.
        return inflate(inflater, null, false);
    }

    public static PlayerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate's generic result is cast to PlayerItemBinding at this return.
        // The layout's generated binding must therefore be one, or a ClassCastException is thrown;
        // with a non-null parent and attachToParent true the root is also added to that parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_browse_video, parent, attachToParent);
    }
}
