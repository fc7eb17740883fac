/*
 * Holds the search screen's nineteen views as final fields set in the constructor, plus a
 * viewModel field that SearchPanelBinding.O assigns. The constructor passes 8 to the superclass
 * constructor, the same number as the observed field indices 0 to 7 that SearchPanelBinding.H
 * handles. The static inflate helpers build activity_search through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.VisibleFlexboxLayout;

import search.SearchViewModel;

public abstract class SearchPanelBindingBase extends G0.u_2 {
    public static final int DEFAULT;
    public final FrameLayout contentFrame;
    public final RecyclerView historyList;
    public final LinearLayout historyLayout;
    public final FrameLayout leadingFrame;
    public final FrameLayout trailingFrame;
    public final AppCompatImageView clearIcon;
    public final EditText searchInput;
    public final LinearLayout bookmarkLayout;
    public final RecyclerView suggestionList;
    public final FrameLayout suggestionFrame;
    public final RelativeLayout headerLayout;
    public final TextView subtitleText;
    public final VisibleFlexboxLayout chipFlexLayout;
    public final VisibleFlexboxLayout tagFlexLayout;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView moreIcon;
    public final AppCompatImageView micIcon;
    public final AppCompatImageView shareIcon;
    /**
     * Not set by the constructor. SearchPanelBinding.O assigns it for variable id 1, and w reads
     * it once per pass, treating null as absent values.
     */
    public SearchViewModel viewModel;

    /**
     * Used twice by SearchPanelBinding: as the target of the message text and as the view for the
     * micWrapper click.
     */
    public final TextView titleText;

    static {
        DEFAULT = 0;
    }

    public SearchPanelBindingBase(androidx.databinding.DataBindingComponent component, View root, EditText searchInput, FrameLayout leadingFrame, FrameLayout trailingFrame,
                                  FrameLayout contentFrame, VisibleFlexboxLayout tagFlexLayout, VisibleFlexboxLayout chipFlexLayout, FrameLayout suggestionFrame,
                                  AppCompatImageView backIcon, AppCompatImageView clearIcon, AppCompatImageView micIcon, AppCompatImageView shareIcon,
                                  AppCompatImageView moreIcon, LinearLayout historyLayout, LinearLayout bookmarkLayout,
                                  RelativeLayout headerLayout, RecyclerView suggestionList, RecyclerView historyList, TextView titleText, TextView subtitleText) {
        super(root, 8, component);
        this.searchInput = searchInput;
        this.leadingFrame = leadingFrame;
        this.trailingFrame = trailingFrame;
        this.contentFrame = contentFrame;
        this.tagFlexLayout = tagFlexLayout;
        this.chipFlexLayout = chipFlexLayout;
        this.suggestionFrame = suggestionFrame;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.micIcon = micIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.historyLayout = historyLayout;
        this.bookmarkLayout = bookmarkLayout;
        this.headerLayout = headerLayout;
        this.suggestionList = suggestionList;
        this.historyList = historyList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** Inflates activity_search and binds it. */
    public static SearchPanelBindingBase inflate(android.view.LayoutInflater inflater) {
        // Null parent and false: the root is returned unattached, and the caller must add it to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * DataBindingUtil.inflate infers its generic return type, so the result is assigned to
     * SearchPanelBindingBase directly; a binding of another type fails with ClassCastException
     * here.
     */
    public static SearchPanelBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_search, parent, attachToParent);
    }
}
