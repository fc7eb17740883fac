/*
 * Groups the views shared by several list-item layouts, together with a BaseViewModel field that
 * subclasses assign and read during binding: a container, an image, a title, a subtitle and a
 * footer. The container and footer are typed as View so that the three constructors can accept
 * different widget kinds; a subclass casts them back to the kind its layout uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.base.BaseViewModel;

public abstract class ItemBaseBinding extends u_2 {
   public final View containerView;
   public final View footerView;
   public final AppCompatImageView imageView;
   public final TextView subtitleText;
   public final TextView titleText;
   /**
    * Typed as BaseViewModel, so each subclass casts it to its own model type when it reads it.
    */
   public BaseViewModel viewModel;

   /**
    * Here the container is an image view and the footer any View.
    */
   public ItemBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView containerImage, AppCompatImageView image, TextView titleView, TextView subtitleView, View footer) {
      super(root, 4, bindingComponent);
      this.containerView = containerImage;
      this.imageView = image;
      this.titleText = titleView;
      this.subtitleText = subtitleView;
      this.footerView = footer;
   }

   public ItemBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout containerLayout, ShapeableImageView image, LinearLayout footerLayout, TextView titleView, TextView subtitleView) {
      super(root, 4, bindingComponent);
      this.containerView = containerLayout;
      this.imageView = image;
      this.footerView = footerLayout;
      this.titleText = titleView;
      this.subtitleText = subtitleView;
   }

   /**
    * Differs from the second constructor by taking a TextView footer and by passing 3 rather than
    * 4 to the base constructor.
    */
   public ItemBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout containerLayout, ShapeableImageView image, TextView titleView, TextView subtitleView, TextView footerText) {
      super(root, 3, bindingComponent);
      this.containerView = containerLayout;
      this.imageView = image;
      this.titleText = titleView;
      this.subtitleText = subtitleView;
      this.footerView = footerText;
   }
}
