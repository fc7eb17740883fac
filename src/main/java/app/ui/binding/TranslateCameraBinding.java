/*
 * Declares the views of the activity_camera_trans layout: two LinearLayouts, a ConstraintLayout,
 * four frames, eight image views plus a NoteImageView, four overlay views, a progress bar, a
 * texture view and three text views. Each view is final and set once in the constructor. viewModel
 * and flBanner are mutable and start null, since the constructor never assigns them. The static
 * inflate method inflates the layout detached from any parent and hands its root to
 * TranslateCameraBindingImpl.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.TranslateViewModel;

import com.tools.web.hi.browser.ui.translate.camera.AutoFitTextureView;
import com.tools.web.hi.browser.ui.translate.camera.NoteImageView;

public abstract class TranslateCameraBinding extends G0.u_2 {
   public static final int DEFAULT_FLAG;
   public final LinearLayout layoutHeader;
   public final ConstraintLayout layoutRoot;
   public final FrameLayout frameLeft;
   public final FrameLayout frameRight;
   public final AppCompatImageView imageBack;
   public final AppCompatImageView imageForward;
   public final AppCompatImageView imageShutter;
   public final NoteImageView noteImage;
   public final AppCompatImageView imageFlash;
   public final AppCompatImageView imageSwitch;
   public final AppCompatImageView imageSettings;
   public final View viewOverlay1;
   public final View viewOverlay2;
   public final View viewOverlay3;
   public final View viewOverlay4;
   public final LinearLayout layoutBottom;
   public final AppCompatImageView imageGallery;
   public final AppCompatImageView imageTimer;
   public final ProgressBar progressBar;
   public final AutoFitTextureView texture;
   public final AppCompatTextView textTranslated;
   public final AppCompatTextView textOriginal;
   public final TextView textStatus;
   public final FrameLayout framePreview;
   public final FrameLayout frameResult;
   public TranslateViewModel viewModel;
   /** The banner ad's container, set by the binding that finds the views. */
   public FrameLayout flBanner;

   static {
      DEFAULT_FLAG = 0;
   }

   /**
    * Twenty-five views follow root, and two of one type passed in swapped order still compile but
    * bind the wrong view.
    */
   public TranslateCameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout layoutHeader, ConstraintLayout layoutRoot, FrameLayout frameLeft, FrameLayout frameRight, AppCompatImageView imageBack, AppCompatImageView imageForward, AppCompatImageView imageShutter, NoteImageView noteImage, AppCompatImageView imageFlash, AppCompatImageView imageSwitch, AppCompatImageView imageSettings, View viewOverlay1, View viewOverlay2, View viewOverlay3, View viewOverlay4, LinearLayout layoutBottom, AppCompatImageView imageGallery, AppCompatImageView imageTimer, ProgressBar progressBar, AutoFitTextureView textureCamera, AppCompatTextView textTranslated, AppCompatTextView textOriginal, TextView textStatus, FrameLayout framePreview, FrameLayout frameResult) {
      // Passes 9 to the base, unlike the 0 the other abstract bindings here pass.
      super(root, 9, bindingComponent);
      this.layoutHeader = layoutHeader;
      this.layoutRoot = layoutRoot;
      this.frameLeft = frameLeft;
      this.frameRight = frameRight;
      this.imageBack = imageBack;
      this.imageForward = imageForward;
      this.imageShutter = imageShutter;
      this.noteImage = noteImage;
      this.imageFlash = imageFlash;
      this.imageSwitch = imageSwitch;
      this.imageSettings = imageSettings;
      this.viewOverlay1 = viewOverlay1;
      this.viewOverlay2 = viewOverlay2;
      this.viewOverlay3 = viewOverlay3;
      this.viewOverlay4 = viewOverlay4;
      this.layoutBottom = layoutBottom;
      this.imageGallery = imageGallery;
      this.imageTimer = imageTimer;
      this.progressBar = progressBar;
      // The textureCamera argument is kept under the field name texture.
      this.texture = textureCamera;
      this.textTranslated = textTranslated;
      this.textOriginal = textOriginal;
      this.textStatus = textStatus;
      this.framePreview = framePreview;
      this.frameResult = frameResult;
   }

   public static TranslateCameraBinding inflate(android.view.LayoutInflater inflater) {
      // Inflates with a null parent and no attach, so the root's own layout params are not
      // resolved against a parent. The binding returned is whatever
      // TranslateCameraBindingImpl.bind builds from that root.
      return TranslateCameraBindingImpl.bind(inflater.inflate(com.tools.web.hi.browser.R.layout.activity_camera_trans, null, false));
   }
}
