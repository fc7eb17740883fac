/*
 * Holds direct references to every view of a browser screen layout, from the search input and tab
 * containers through the toolbar buttons, Lottie animations, native video player and WebView, plus
 * a slot for a BingSearchViewModel. The single constructor stores each argument in its matching
 * public final field and forwards the root view, the literal 25 and the binding component to the
 * G0.u_2 superclass. Callers then reach any view as a field instead of looking it up, and may
 * assign viewModelHolder at any point after construction.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView;

import app.search.BingSearchViewModel;

/**
 * Abstract, so it is only instantiated through a concrete subclass that passes in the views it
 * already holds.
 */
public abstract class BaseBrowserBinding extends G0.u_2
{
  public static final int FLAG_DEFAULT = 0;

  /**
   * Like every view field here, this is final and assigned exactly once in the constructor, so the
   * binding keeps the same view instances for its whole life.
   */
  public final EditText searchInput;

  public final FrameLayout tabContainer;

  public final LinearLayout tabStrip;

  public final FrameLayout toolbarFrame;

  public final FrameLayout toolbarFrameEnd;

  /**
   * The image buttons from backButton through addButton are plain AppCompatImageView references;
   * this class attaches no listeners or state to them.
   */
  public final AppCompatImageView backButton;

  public final AppCompatImageView forwardButton;

  public final AppCompatImageView refreshButton;

  public final AppCompatImageView homeButton;

  public final AppCompatImageView menuButton;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView bookmarkButton;

  public final AppCompatImageView downloadButton;

  public final AppCompatImageView shareButton;

  public final AppCompatImageView settingsButton;

  public final AppCompatImageView addButton;

  public final LinearLayout bottomBar;

  public final LottieAnimationView loadingAnimation;

  public final FrameLayout contentFrame;

  public final LinearLayout sidePanel;

  public final ProgressBar progressBar;

  public final LottieAnimationView emptyAnimation;

  public final NativeVideoPlayerView videoPlayer;

  public final AppCompatImageView fullscreenButton;

  public final RelativeLayout leftRelative;

  public final RelativeLayout rightRelative;

  public final RecyclerView suggestionList;

  public final SpreadView spreadView;

  public final FrameLayout footerFrame;

  public final TextView titleView;

  public final AppCompatTextView subtitleView;

  public final TextView counterView;

  public final TextView urlView;

  public final TextView hintView;

  public final View overlayView;

  /**
   * The WebView is stored like any other view; nothing here configures it or loads content into
   * it.
   */
  public final WebView webView;

  /**
   * The only mutable field; the constructor does not set it, so it stays null until a caller
   * assigns a BingSearchViewModel.
   */
  public BingSearchViewModel viewModelHolder;

  /**
   * Each argument is assigned to its field by position, so swapping two parameters of the same
   * type, such as two AppCompatImageView buttons, still compiles but wires the wrong view to the
   * field. The root view, the literal 25 and the component reach the superclass before any field
   * is set.
   */
  public BaseBrowserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, EditText searchInput, FrameLayout tabContainer, LinearLayout tabStrip, FrameLayout toolbarFrame, FrameLayout toolbarFrameEnd, AppCompatImageView backButton, AppCompatImageView forwardButton, AppCompatImageView refreshButton, AppCompatImageView homeButton, AppCompatImageView menuButton, AppCompatImageView closeButton, AppCompatImageView bookmarkButton, AppCompatImageView downloadButton, AppCompatImageView shareButton, AppCompatImageView settingsButton, AppCompatImageView addButton, LinearLayout bottomBar, LottieAnimationView loadingAnimation, FrameLayout contentFrame, LinearLayout sidePanel, ProgressBar progressBar, LottieAnimationView emptyAnimation, NativeVideoPlayerView videoPlayer, AppCompatImageView fullscreenButton, RelativeLayout leftRelative, RelativeLayout rightRelative, RecyclerView suggestionList, SpreadView spreadView, FrameLayout footerFrame, TextView titleView, AppCompatTextView subtitleView, TextView counterView, TextView urlView, TextView hintView, View overlayView, WebView webView)
  {
    super(root, 25, bindingComponent);
    this.searchInput = searchInput;
    this.tabContainer = tabContainer;
    this.tabStrip = tabStrip;
    this.toolbarFrame = toolbarFrame;
    this.toolbarFrameEnd = toolbarFrameEnd;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.refreshButton = refreshButton;
    this.homeButton = homeButton;
    this.menuButton = menuButton;
    this.closeButton = closeButton;
    this.bookmarkButton = bookmarkButton;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.settingsButton = settingsButton;
    this.addButton = addButton;
    this.bottomBar = bottomBar;
    this.loadingAnimation = loadingAnimation;
    this.contentFrame = contentFrame;
    this.sidePanel = sidePanel;
    this.progressBar = progressBar;
    this.emptyAnimation = emptyAnimation;
    this.videoPlayer = videoPlayer;
    this.fullscreenButton = fullscreenButton;
    this.leftRelative = leftRelative;
    this.rightRelative = rightRelative;
    this.suggestionList = suggestionList;
    this.spreadView = spreadView;
    this.footerFrame = footerFrame;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.counterView = counterView;
    this.urlView = urlView;
    this.hintView = hintView;
    this.overlayView = overlayView;
    this.webView = webView;
  }
}
