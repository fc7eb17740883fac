/*
 * Gives one abstract binding type to the views of two layouts: the feedback form's fifteen views
 * and the home ad item's seven. Each constructor fills only its own group and leaves the other
 * group's fields null, and neither sets a view-model field, so code holding a BaseBinding must
 * know which layout built it before reading a field. The static inflate methods build only the
 * form layout, through DataBindingUtil, which returns the binding generated for activity_feedback.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.feed.NewsListViewModel;
import app.feedback.FeedbackViewModel;

/**
 * Holds the views of two layouts: the feedback form (three image slots, two inputs, icons,
 * previews and counters) and the home ad item (wrapper, frame and ad views).
 */
public abstract class BaseBinding extends G0.u_2 {

    public ConstraintLayout imageSlotOne;
    public ConstraintLayout imageSlotTwo;
    public ConstraintLayout imageSlotThree;
    public AppCompatEditText contentEditText;
    public AppCompatEditText emailEditText;
    public AppCompatImageView backIcon;
    public AppCompatImageView removeImageOne;
    public AppCompatImageView removeImageTwo;
    public AppCompatImageView removeImageThree;
    public ShapeableImageView previewImageOne;
    public ShapeableImageView previewImageTwo;
    public ShapeableImageView previewImageThree;
    public TextView contentCountText;
    public TextView imageCountText;
    public TextView submitText;
    /**
     * Neither constructor sets it, so it stays null until assigned.
     */
    public FeedbackViewModel mViewModel;

    public ConstraintLayout adWrapper;
    public FrameLayout adFrame;
    public View adBody;
    public View adView2;
    public View adView3;
    public View adView4;
    public View adView5;
    /**
     * Like mViewModel, neither constructor sets it.
     */
    public NewsListViewModel viewModel;

    public BaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout imageSlotOne, ConstraintLayout imageSlotTwo,
                       ConstraintLayout imageSlotThree, AppCompatEditText contentEditText, AppCompatEditText emailEditText,
                       AppCompatImageView backIcon, AppCompatImageView removeImageOne, AppCompatImageView removeImageTwo,
                       AppCompatImageView removeImageThree, ShapeableImageView previewImageOne,
                       ShapeableImageView previewImageTwo, ShapeableImageView previewImageThree,
                       TextView contentCountText, TextView imageCountText, TextView submitText) {
        // The form constructor passes 9 as the base's second argument and the ad constructor
        // passes 6; keep each value with its own constructor.
        super(root, 9, bindingComponent);
        this.imageSlotOne = imageSlotOne;
        this.imageSlotTwo = imageSlotTwo;
        this.imageSlotThree = imageSlotThree;
        this.contentEditText = contentEditText;
        this.emailEditText = emailEditText;
        this.backIcon = backIcon;
        this.removeImageOne = removeImageOne;
        this.removeImageTwo = removeImageTwo;
        this.removeImageThree = removeImageThree;
        this.previewImageOne = previewImageOne;
        this.previewImageTwo = previewImageTwo;
        this.previewImageThree = previewImageThree;
        this.contentCountText = contentCountText;
        this.imageCountText = imageCountText;
        this.submitText = submitText;
    }

    /**
     * Builds the ad item's binding, and every form field stays null.
     */
    public BaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout adWrapper, FrameLayout adFrame, View adBody,
                       View adView2, View adView3, View adView4, View adView5) {
        super(root, 6, bindingComponent);
        this.adWrapper = adWrapper;
        this.adFrame = adFrame;
        this.adBody = adBody;
        this.adView2 = adView2;
        this.adView3 = adView3;
        this.adView4 = adView4;
        this.adView5 = adView5;
    }

    /** Inflates activity_feedback and binds it. */
    public static BaseBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller places the root view itself.
        return inflate(inflater, null, false);
    }

    public static BaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate takes its return type from this method's, so the binding
        // generated for activity_feedback must be a BaseBinding or this return throws a
        // ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_feedback, parent, attachToParent);
    }
}
