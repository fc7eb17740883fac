/*
 * Holds the views of a progress list row in fields typed as plain View or TextView, so that two
 * different layouts can share them. The first constructor fills the fields with LinearLayouts and
 * TextViews, and the second with image views, a ProgressCircle, a ProgressBar and a
 * ConstraintLayout. The runtime class behind a field therefore depends on which constructor built
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.widget.ProgressCircle;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.base.BaseViewModel;

public abstract class BaseProgressItemBinding extends u_2 {
	public final View leftLayout;
	public final View rightLayout;
	public final View thumbnailView, imageView, previewView;
	public final View statusLayout, footerView, contentLayout;
	public final TextView titleView, subtitleView, sizeView, statusView, percentView;
	/**
	 * Neither constructor assigns this, so it is null until a caller sets it.
	 */
	public BaseViewModel progressHolder;
	public final LinearLayout rootLayout;

	/**
	 * Layout built from linear containers: rootLayout is its own argument, apart from the six
	 * other LinearLayouts, and footerView and contentLayout receive TextViews here.
	 */
	public BaseProgressItemBinding(DataBindingComponent component, View view, LinearLayout rootLayout,
			LinearLayout leftLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3,
			LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView, TextView textView2,
			TextView textView3, TextView textView4, TextView textView5, TextView footerView, TextView contentLayout) {
		super(view, 7, component);
		this.rootLayout = rootLayout;
		this.leftLayout = leftLayout;
		this.rightLayout = linearLayout;
		this.imageView = linearLayout2;
		this.previewView = linearLayout3;
		this.thumbnailView = linearLayout4;
		this.statusLayout = linearLayout5;
		this.titleView = textView;
		this.subtitleView = textView2;
		this.sizeView = textView3;
		this.statusView = textView4;
		this.percentView = textView5;
		this.footerView = footerView;
		this.contentLayout = contentLayout;
	}

	/**
	 * Layout with images and progress widgets: statusLayout holds the ProgressCircle, footerView
	 * the ProgressBar and contentLayout the ConstraintLayout, so code that casts these fields must
	 * know which constructor ran.
	 */
	public BaseProgressItemBinding(DataBindingComponent component, View view, View view2,
									  AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView,
									  AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, LinearLayout linearLayout,
									  ProgressCircle progressCircle, ProgressBar progressBar, ConstraintLayout constraintLayout,
									  TextView textView, TextView textView2, TextView sizeView, TextView textView4, TextView textView5) {
		super(view, 10, component);
		this.rootLayout = linearLayout;
		this.leftLayout = view2;
		this.rightLayout = appCompatImageView ;
		this.thumbnailView = shapeableImageView;
		this.imageView = appCompatImageView4;
		this.previewView = appCompatImageView5;
		this.statusLayout = progressCircle;
		this.footerView = progressBar;
		this.contentLayout = constraintLayout;
		this.titleView = textView;
		this.subtitleView = textView2;
		this.sizeView = sizeView;
		this.statusView = textView4;
		this.percentView = textView5;
	}
}
