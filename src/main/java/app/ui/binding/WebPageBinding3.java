/*
 * Holds the views of a news detail page under two sets of names, and inflates that page through
 * DataBindingUtil. The views are a web view, a progress bar, a loading animation, two icons, a
 * button, two layouts and a wrapper view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder.TaggedWrapper;
import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.news.ScrollAwareWebView;

public abstract class WebPageBinding3 extends G0.u_2 {
    public static final int DEFAULT_ID;
    public final ProgressBar progress;
    public final TaggedWrapper contentView;
    public final AppCompatImageView iconPrimary;
    public final AppCompatImageView iconSecondary;
    public final LottieAnimationView animation;
    public final ConstraintLayout layout;
    public final ConstraintLayout loadingLayout;
    public final Button button;
    public final ScrollAwareWebView webView;

    /*
     * The names the news detail screen reads. The views come in the order of their ids: the
     * button is the "more" button, the first layout the loading panel, the icons the title bar's
     * back and more, the second layout the no-network panel.
     */
    public final Button btnMore;
    public final ConstraintLayout clLoading;
    public final AppCompatImageView ivTitleBack;
    public final AppCompatImageView ivTitleMore;
    public final ConstraintLayout llNewsNoNetwork;
    public final LottieAnimationView lottieLoading;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Arguments are taken by position: button, first layout, wrapper, two images, second layout,
     * animation, progress bar and web view.
     */
    public WebPageBinding3(androidx.databinding.DataBindingComponent component, View view, Button button, ConstraintLayout constraintLayout, TaggedWrapper taggedWrapper, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView, ProgressBar progressBar, ScrollAwareWebView scrollAwareWebView) {
        super(view, 0, component);
        this.button = button;
        this.layout = constraintLayout;
        this.contentView = taggedWrapper;
        this.iconPrimary = appCompatImageView;
        this.iconSecondary = appCompatImageView2;
        this.loadingLayout = constraintLayout2;
        this.animation = lottieAnimationView;
        this.progress = progressBar;
        this.webView = scrollAwareWebView;
        // Each alias gets the same object as a plain-named field, so each pair below is one view:
        // btnMore and button, clLoading and layout, ivTitleBack and iconPrimary, ivTitleMore and
        // iconSecondary, llNewsNoNetwork and loadingLayout, and lottieLoading and animation.
        this.btnMore = button;
        this.clLoading = constraintLayout;
        this.ivTitleBack = appCompatImageView;
        this.ivTitleMore = appCompatImageView2;
        this.llNewsNoNetwork = constraintLayout2;
        this.lottieLoading = lottieAnimationView;
    }

    /** Inflates the news detail layout and binds it. */
    public static WebPageBinding3 inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the root comes back
        // unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_news_detail, null, false);
    }
}
