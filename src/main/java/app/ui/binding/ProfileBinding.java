/*
 * Binds the profile screen layout, holding its avatar, icons, rows, text views and divider as
 * final fields, plus a view model field. Most views come from the constructor, but the three count
 * views are looked up by id from the root. The inflate methods go through DataBindingUtil, and two
 * getters expose the root frame and the divider under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.home.background.MeViewModel;

public abstract class ProfileBinding extends u_2 {
  public static final int DEFAULT_ID = 0;
  
  public final ShapeableImageView avatar;
  
  public final LinearLayout actionRow1;
  
  public final LinearLayout actionRow2;
  
  public final LinearLayout actionRow3;
  
  public final LinearLayout actionRow4;
  
  public final LinearLayout actionRow5;
  
  public final TextView bioText;
  
  public final View divider;
  
  public final AppCompatImageView editIcon;
  
  public final TextView followersText;
  
  public final TextView followingText;
  
  public final LinearLayout infoRow;
  
  public final TextView locationText;
  
  public final AppCompatImageView moreIcon;
  
  public final TextView nameText;
  
  public final LinearLayout nameRow;
  
  public final FrameLayout root;
  
  public final AppCompatImageView shareIcon;
  
  public final LinearLayout statsRow;
  
  public final LinearLayoutCompat tagGroup;
  
  public final AppCompatTextView titleText;

  /** The counts of open windows, bookmarks and recent pages the screen shows (by their ids). */
  public final TextView tabsCount;

  public final TextView bookmarksCount;

  public final TextView recentsCount;
  
  public MeViewModel mViewModel;
  
  public ProfileBinding(DataBindingComponent bindingComponent, View view, FrameLayout root, ShapeableImageView avatar, AppCompatImageView editIcon, AppCompatImageView shareIcon, AppCompatImageView moreIcon, LinearLayout nameRow, LinearLayout infoRow, LinearLayout statsRow, LinearLayout actionRow1, LinearLayout actionRow2, LinearLayout actionRow3, LinearLayout actionRow4, LinearLayout actionRow5, LinearLayoutCompat tagGroup, TextView nameText, TextView bioText, TextView locationText, AppCompatTextView titleText, TextView followersText, TextView followingText, View divider) {
    // view is the inflated root, passed with 9 to the superclass. root is a separate FrameLayout
    // argument, and it is the one getFlBanner returns.
    super(view, 9, bindingComponent);
    this.root = root;
    this.avatar = avatar;
    this.editIcon = editIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.nameRow = nameRow;
    this.infoRow = infoRow;
    this.statsRow = statsRow;
    this.actionRow1 = actionRow1;
    this.actionRow2 = actionRow2;
    this.actionRow3 = actionRow3;
    this.actionRow4 = actionRow4;
    this.actionRow5 = actionRow5;
    this.tagGroup = tagGroup;
    this.nameText = nameText;
    this.bioText = bioText;
    this.locationText = locationText;
    this.titleText = titleText;
    // Unlike the other views, these are found with findViewById on view, so each is null if the
    // layout has no view with that id.
    this.tabsCount = view.findViewById(com.tools.web.hi.browser.R.id.tabsCount);
    this.bookmarksCount = view.findViewById(com.tools.web.hi.browser.R.id.bookmarksCount);
    this.recentsCount = view.findViewById(com.tools.web.hi.browser.R.id.recentsCount);
    this.followersText = followersText;
    this.followingText = followingText;
    this.divider = divider;
  }

    /** Inflates activity_me and binds it. */
    /** The banner slot and its divider line, under the names the screen and its ad callbacks read. */
    public final FrameLayout getFlBanner() { return root; }

    /**
     * Returns the same view held in the divider field.
     */
    public final View getVBannerLine() { return divider; }

    public static ProfileBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and false, so the caller must attach the returned binding's root
        // itself.
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_me, parent, attachToParent);
    }
}
