/*
 * Holds nine views of the activity_welcome_webview layout, from the container and WebView to the
 * loading, progress, error, title, subtitle, image and divider views. It also offers inflate
 * helpers that build the binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class WebPageBinding extends G0.u_2 {
  public static final int sIncludes = 0;

  public final ConstraintLayout mContainer;
  public final AppCompatImageView mImage;
  public final LinearLayout mLoadingLayout;
  public final ProgressBar mProgress;
  public final ConstraintLayout mErrorLayout;
  public final TextView mTitle;
  public final AppCompatTextView mSubtitle;
  public final View mDivider;
  public final WebView mWebView;

  public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout container, AppCompatImageView image, LinearLayout loadingLayout, ProgressBar progress, ConstraintLayout errorLayout, TextView title, AppCompatTextView subtitle, View divider, WebView webView) {
    super(root, 0, bindingComponent);
    mContainer = container;
    mImage = image;
    mLoadingLayout = loadingLayout;
    mProgress = progress;
    mErrorLayout = errorLayout;
    mTitle = title;
    mSubtitle = subtitle;
    mDivider = divider;
    mWebView = webView;
  }

    /** Inflates activity_welcome_webview and binds it. */
    public static WebPageBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static WebPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; the generic result of
        // DataBindingUtil.inflate is inferred as WebPageBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_welcome_webview, parent, attachToParent);
    }
}
