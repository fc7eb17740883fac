/*
 * Holds eighteen views as final fields, among them a SeekBar, two LottieAnimationView instances,
 * six LinearLayout rows and four TextView fields. It also holds a ConfirmViewModel field for
 * subclasses to bind. The constructor passes the root, 3 and the binding component to u_2, then
 * stores each view by argument position. Concrete subclasses must implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.page.load.ConfirmViewModel;

public abstract class PlayerControlsBinding extends u_2
{
    public final AppCompatImageView mBackButton;
    public final ImageView mCoverImage;
    public final ShapeableImageView mArtwork;
    public final AppCompatImageView mMoreButton;
    public final LinearLayout mControlsBar;
    public final LinearLayout mProgressRow;
    public final LinearLayout mTimeRow;
    public final LinearLayout mVolumeRow;
    public final LinearLayout mFooterRow;
    public final LinearLayout mHeaderRow;
    public final LottieAnimationView mPlayAnimation;
    public final LottieAnimationView mLoadingAnimation;
    public final SeekBar mSeekBar;
    public final View mDividerView;
    public final TextView mTitleText;
    public final TextView mArtistText;
    public final TextView mElapsedText;
    public final TextView mDurationText;
    /**
     * Not assigned by the constructor, so it stays null until something sets it.
     */
    public ConfirmViewModel mViewModel;

    public PlayerControlsBinding( DataBindingComponent bindingComponent, View root,
                                  AppCompatImageView previousButton, ImageView backgroundImage,
                                  ShapeableImageView statusImage, AppCompatImageView nextButton,
                                  LinearLayout playerControlsBar, LinearLayout timeBar,
                                  LinearLayout progressBarTime, LinearLayout progressBarBackground,
                                  LinearLayout playerProgress, LinearLayout playerHeader,
                                  LottieAnimationView playingAnimation,
                                  LottieAnimationView loadingAnimation, SeekBar videoSeekbar,
                                  View playerDivider, TextView songText, TextView artistText,
                                  TextView timeText, TextView durationText )
    {
        super( root, 3, bindingComponent );
        // Parameter names differ from the fields, so position decides: previousButton becomes
        // mBackButton, nextButton becomes mMoreButton, timeBar becomes mProgressRow and
        // playerProgress becomes mFooterRow.
        this.mBackButton = previousButton;
        this.mCoverImage = backgroundImage;
        this.mArtwork = statusImage;
        this.mMoreButton = nextButton;
        this.mControlsBar = playerControlsBar;
        this.mProgressRow = timeBar;
        this.mTimeRow = progressBarTime;
        this.mVolumeRow = progressBarBackground;
        this.mFooterRow = playerProgress;
        this.mHeaderRow = playerHeader;
        this.mPlayAnimation = playingAnimation;
        this.mLoadingAnimation = loadingAnimation;
        this.mSeekBar = videoSeekbar;
        this.mDividerView = playerDivider;
        this.mTitleText = songText;
        this.mArtistText = artistText;
        this.mElapsedText = timeText;
        this.mDurationText = durationText;
    }

    /**
     * Declared abstract here, so each concrete subclass decides how it takes in the model.
     */
    public abstract void setViewModel( ConfirmViewModel viewModel );
}
