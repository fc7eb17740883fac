/*
 * Holds the views of the photo browser screen: a container, four image views, a header and a
 * footer text, and a ViewPager2 for paging. inflate builds the screen from activity_browse_photo
 * and wraps the inflated root in ActivityBrowsePhotoBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ViewerBaseBinding extends u_2 {
   public static final int DEFAULT_ID = 0;
   public final ConstraintLayout containerView;
   public final AppCompatImageView firstImageView;
   public final AppCompatTextView footerText;
   public final AppCompatTextView headerText;
   public final AppCompatImageView secondImageView;
   public final AppCompatImageView thirdImageView;
   public final AppCompatImageView fourthImageView;
   public final ViewPager2 viewPager;

   public ViewerBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage, AppCompatTextView header, AppCompatTextView footer, ViewPager2 pager) {
      // Each argument is stored as given, without null checks.
      super(root, 0, bindingComponent);
      this.containerView = container;
      this.firstImageView = firstImage;
      this.secondImageView = secondImage;
      this.thirdImageView = thirdImage;
      this.fourthImageView = fourthImage;
      this.headerText = header;
      this.footerText = footer;
      this.viewPager = pager;
   }

   /** Inflates activity_browse_photo, the layout these views come from. */
   public static ViewerBaseBinding inflate(android.view.LayoutInflater inflater) {
      // The layout is inflated with no parent and without attaching, so the returned root has no
      // parent; the declared return type hides the concrete ActivityBrowsePhotoBinding.
      return new ActivityBrowsePhotoBinding(inflater.inflate(com.tools.web.hi.browser.R.layout.activity_browse_photo, null, false));
   }
}
