/*
 * Holds the views of a list screen that has a header, a body and a footer, together with the
 * BookmarkViewModel they show. The views are a search editor, four icons, a recycler, several text
 * views and a frame container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkViewModel;

public abstract class HeaderListBinding2 extends G0.u_2 {
    public static final int DEFAULT_ID;
    public final ConstraintLayout body;
    public final AppCompatTextView caption;
    public final FrameLayout container;
    public final ConstraintLayout footer;
    public final AppCompatTextView footerText;
    public final ConstraintLayout header;
    public final TextView hint;
    public final AppCompatImageView iconAction;
    public final AppCompatImageView iconClose;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    public final AppCompatEditText editor;
    /** The search box ({@link #editor}) under the name its two-way listener (DispatchHandler kind 20) reads. */
    public final AppCompatEditText searchInput;
    public final TextView label;
    public final TextView primaryText;
    public final RecyclerView recycler;
    public final TextView secondaryText;
    /**
     * The constructor does not assign this, so it stays null until something sets it.
     */
    public BookmarkViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Arguments are mapped by position, in an order that differs from the field list. The first
     * TextView is label, and the three ConstraintLayouts are header, body and footer. The edit
     * text becomes both editor and searchInput. The four images are iconStart, iconEnd, iconAction
     * and iconClose. Then come the recycler, frame container, hint, caption, primaryText,
     * secondaryText and footerText.
     */
    public HeaderListBinding2(androidx.databinding.DataBindingComponent component, View view, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, RecyclerView recyclerView, FrameLayout frameLayout, TextView textView2, AppCompatTextView appCompatTextView, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView2) {
        super(view, 4, component);
        // iconAction takes the third image argument, not the first. Reordering these assignments
        // would bind the wrong icon.
        this.iconAction = appCompatImageView3;
        this.label = textView;
        this.header = constraintLayout;
        this.body = constraintLayout2;
        this.footer = constraintLayout3;
        this.editor = appCompatEditText;
        this.searchInput = appCompatEditText;
        this.iconStart = appCompatImageView;
        this.iconEnd = appCompatImageView2;
        this.iconClose = appCompatImageView4;
        this.recycler = recyclerView;
        this.container = frameLayout;
        this.hint = textView2;
        this.caption = appCompatTextView;
        this.primaryText = textView3;
        this.secondaryText = textView4;
        this.footerText = appCompatTextView2;
    }
}
