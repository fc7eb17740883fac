/*
 * Unlike most bases here, it has no inflate factory; a subclass constructs it with the views
 * already found. Every view reference is final and fixed by the constructor. mViewModel is a plain
 * public field that stays null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.TranslateViewModel3;

/**
 * Base for the search bar layout. It holds the input, icons, several LinearLayout rows, a
 * suggestion list, texts, and the banner container with its divider line.
 */
public abstract class SearchBarBinding extends G0.u_2 {

    /**
     * Assigned in the static block, so it is not a compile-time constant.
     */
    public static final int NO_ID;

    public TranslateViewModel3 mViewModel;

    public final EditText searchInput;

    public final FrameLayout flBanner;

    public final AppCompatImageView leadingIcon;

    public final AppCompatImageView trailingIcon;

    public final LinearLayout filterLayout;

    public final LinearLayout sortLayout;

    public final LinearLayout historyLayout;

    public final TextView emptyText;

    public final LinearLayout tagLayout;

    public final RecyclerView suggestionList;

    public final View vBannerLine;

    public final TextView countText;

    static {
        NO_ID = 0;
    }

    /**
     * Parameter names do not all match the fields: clearContainer is stored as flBanner and
     * separator as vBannerLine. The argument order also differs from the field order, with
     * tagLayout and suggestionList coming before emptyText. Callers must follow this parameter
     * order, not the declaration order.
     */
    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            EditText searchInput, FrameLayout clearContainer, AppCompatImageView leadingIcon,
                            AppCompatImageView trailingIcon, LinearLayout filterLayout, LinearLayout sortLayout,
                            LinearLayout historyLayout, LinearLayout tagLayout, RecyclerView suggestionList,
                            TextView emptyText, TextView countText, View separator) {
        super(root, 6, bindingComponent);
        this.searchInput = searchInput;
        this.flBanner = clearContainer;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.historyLayout = historyLayout;
        this.tagLayout = tagLayout;
        this.suggestionList = suggestionList;
        this.emptyText = emptyText;
        this.countText = countText;
        this.vBannerLine = separator;
    }
}
