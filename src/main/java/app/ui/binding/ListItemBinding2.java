/*
 * Holds the views of the dialog_camera_trans layout plus a CameraTransViewModel field for a
 * subclass to bind. The constructor stores each view it is given in a final field and passes the
 * root, 4 and the binding component to u_2. The static inflate method builds the binding through
 * DataBindingUtil, and the getters return the same fields under the dialog's own view names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.camera.CameraTransViewModel;

public abstract class ListItemBinding2 extends u_2
{
    public static final int sDefaultType = 0;

    public final AppCompatImageView mLeadingIcon;
    public final AppCompatImageView mTrailingIcon;
    public final LinearLayout mContentRow;
    public final FrameLayout mRootFrame;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    public final TextView mDetailText;
    public final TextView mBadgeText;
    public final TextView mActionText;
    public final TextView mFooterText;
    public final View mTopDivider;
    public final View mMiddleDivider;
    public final View mBottomDivider;
    /**
     * Left null by the constructor; ListItemBindingImpl.O assigns it when variable id 1 is set.
     */
    public CameraTransViewModel mViewModel;

    public ListItemBinding2(
            DataBindingComponent bindingComponent, View root, FrameLayout previousButton,
            AppCompatImageView icon, AppCompatImageView nextButton, LinearLayout textContainer,
            TextView titleText, TextView descriptionText, TextView favoriteCategory,
            TextView channelNumber, TextView timeText, TextView showText, View topDivider,
            View bottomDivider, View topDivider2 )
    {
        super( root, 4, bindingComponent );
        // Parameter names do not match the fields they fill, so argument position decides:
        // previousButton becomes mRootFrame, favoriteCategory becomes mDetailText, and the last
        // argument, topDivider2, becomes mBottomDivider.
        this.mRootFrame = previousButton;
        this.mLeadingIcon = icon;
        this.mTrailingIcon = nextButton;
        this.mContentRow = textContainer;
        this.mTitleText = titleText;
        this.mSubtitleText = descriptionText;
        this.mDetailText = favoriteCategory;
        this.mBadgeText = channelNumber;
        this.mActionText = timeText;
        this.mFooterText = showText;
        this.mTopDivider = topDivider;
        this.mMiddleDivider = bottomDivider;
        this.mBottomDivider = topDivider2;
    }

    /** Inflates dialog_camera_trans and binds it. */
    public static ListItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate builds the binding for that layout and returns it typed as this
        // class; with attachToParent false, the root is not added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_camera_trans, parent, attachToParent);
    }

    // The camera translation dialog's names for the views above (its views in the binding's
    // alphabetical order: flBanner, the two speaker icons, tvCopyTrans, tvFromLang, tvShare,
    // tvToLang, vBannerLine, vBannerLine1).
    public final FrameLayout getFlBanner() { return mRootFrame; }

    /**
     * Each getter returns the same instance as its public field; mDetailText, mFooterText,
     * mContentRow and mBottomDivider have no getter.
     */
    public final AppCompatImageView getFromContainer() { return mLeadingIcon; }

    public final AppCompatImageView getToContainer() { return mTrailingIcon; }

    public final TextView getTvCopyTrans() { return mTitleText; }

    public final TextView getTvFromLang() { return mSubtitleText; }

    public final TextView getTvShare() { return mBadgeText; }

    public final TextView getTvToLang() { return mActionText; }

    public final View getVBannerLine() { return mTopDivider; }

    public final View getVBannerLine1() { return mMiddleDivider; }
}
