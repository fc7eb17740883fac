/*
 * Binds a player screen layout that also holds an ad view. The public constructor hands the root
 * and the static id table to G0.u_2.G and passes the result through checkRequiredViews. Only after
 * that does the private constructor cast array slots into the PlayerItemBinding fields, so an ad
 * view missing any required child throws before any field is assigned. The private constructor
 * then clears two tags and calls N(root), then E(). The flag word appAdsLibVersionMajor, used
 * under this object's lock, is the only state that E(), w() and C() share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;
import com.tools.web.hi.browser.ui.file.GesturePlayerView;

public final class NativeAdItemBinding extends PlayerItemBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Set to -1 at the start of construction; E() sets it to 1 and w() resets it to 0. C() returns
    * true for any nonzero value.
    */
   public long appAdsLibVersionMajor;

   public NativeAdItemBinding(View root) {
      // checkRequiredViews returns the same array it was given, so the private constructor
      // receives the slots unchanged.
      this(root, checkRequiredViews(G0.u_2.G(root, 21, null, viewIds)));
   }

   private NativeAdItemBinding(View root, Object[] views) {
      // Each cast reads the slot paired with that view in viewIds; for example, the playerView id
      // is paired with 3 and views[3] becomes the GesturePlayerView. Slots 0 and 1 have no entry
      // in the table and are passed as constraintBottom and frameStart. A slot holding a view of
      // another type throws ClassCastException here.
      super(null, root, (FrameLayout)views[9], (ConstraintLayout)views[17], (ConstraintLayout)views[0], (FrameLayout)views[1], (FrameLayout)views[19], (FrameLayout)views[4], (AppCompatImageView)views[14], (AppCompatImageView)views[18], (ShapeableImageView)views[7], (AppCompatImageView)views[15], (AppCompatImageView)views[13], (AppCompatImageView)views[5], (AppCompatImageView)views[16], (AppCompatImageView)views[11], (LinearLayout)views[12], (LinearLayout)views[6], (TextView)views[8], (GesturePlayerView)views[3]);
      // Set before E(), which overwrites it with 1.
      this.appAdsLibVersionMajor = -1L;
      this.constraintBottom.setTag(null);
      this.frameStart.setTag(null);
      this.N(root);
      this.E();
   }

   // Checks that the included ad layout, when present, holds all of its required child views.
   private static Object[] checkRequiredViews(Object[] views) {
      // When slot 2 is null the whole check is skipped and views is returned as is.
      Object adObject = views[2];
      if (adObject != null) {
         View adView = (View)adObject;
         Object child = androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131361874);
         // Each error message is this prefix plus getResourceName's full name for the id, in
         // package:type/entry form.
         String message = "Missing required view with ID: ";
         String resourceName;
         // The children are checked in a fixed order, and each later id is looked up only if every
         // earlier one was found. So a view lacking several children reports only the first in
         // this order.
         if ((Button)child == null) {
            resourceName = adView.getResources().getResourceName(2131361874);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131361884) == null) {
            resourceName = adView.getResources().getResourceName(2131361884);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131361891) == null) {
            resourceName = adView.getResources().getResourceName(2131361891);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((AdIconView)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131361898) == null) {
            resourceName = adView.getResources().getResourceName(2131361898);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((MediaView)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131361906) == null) {
            resourceName = adView.getResources().getResourceName(2131361906);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131361914) == null) {
            resourceName = adView.getResources().getResourceName(2131361914);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((CardView)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131362664) == null) {
            resourceName = adView.getResources().getResourceName(2131362664);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else if ((RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131363882) == null) {
            resourceName = adView.getResources().getResourceName(2131363882);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         } else {
            RelativeLayout adLayout = (RelativeLayout)adView;
            // This last id is checked for presence only, with no cast on the found view, so any
            // view type satisfies it.
            if (androidx.viewbinding.ViewBindings.findChildViewById(adView, 2131364432) == null) {
               resourceName = adView.getResources().getResourceName(2131364432);
               message = message.concat(resourceName);
               throw new NullPointerException(message);
            }
            // Returns the same array object, reached only after all nine children were found.
            return views;
         }
      } else {
         return views;
      }
   }

   /**
    * True for any nonzero flag.
    */
   @Override
   public final boolean C() {
      synchronized(this) {
         if (this.appAdsLibVersionMajor == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Marks work as pending under the lock, then calls J() outside it.
    */
   @Override
   public final void E() {
      synchronized(this) {
         this.appAdsLibVersionMajor = 1L;
      }
      this.J();
   }

   /**
    * Declines every field change with false, whatever the ids.
    */
   @Override
   public final boolean H(int localFieldId, int fieldId, Object object) {
      return false;
   }

   /**
    * Returns true for every variable id and stores nothing.
    */
   @Override
   public final boolean O(int variableId, Object value) {
      return true;
   }

   /**
    * Only clears the flag; no view is updated.
    */
   @Override
   public final void w() {
      synchronized(this) {
         this.appAdsLibVersionMajor = 0L;
      }
   }

   static {
      // Pairs view ids with slots 2 to 20; slot 2 is read only by checkRequiredViews.
      viewIds.put(2131364503, 2);
      viewIds.put(com.tools.web.hi.browser.R.id.playerView, 3);
      viewIds.put(2131362846, 4);
      viewIds.put(2131363247, 5);
      viewIds.put(2131363411, 6);
      viewIds.put(2131363175, 7);
      viewIds.put(2131364211, 8);
      viewIds.put(2131362386, 9);
      viewIds.put(2131362578, 10);
      viewIds.put(2131363289, 11);
      viewIds.put(2131363333, 12);
      viewIds.put(2131363240, 13);
      viewIds.put(2131363158, 14);
      viewIds.put(2131363228, 15);
      viewIds.put(2131363270, 16);
      viewIds.put(2131362541, 17);
      viewIds.put(2131363169, 18);
      viewIds.put(2131362830, 19);
      viewIds.put(2131362670, 20);
   }
}
