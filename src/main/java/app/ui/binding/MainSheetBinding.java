/*
 * Declares the view fields of a sheet layout and stores them through one positional constructor.
 * The views include a root row, a content area, frames, many icons, text labels, an input box, a
 * scroll view and separators. A TranslateViewModel2 field is also declared. The class is abstract
 * and holds no binding logic of its own, so view lookup, variable handling and passes come from
 * subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;

public abstract class MainSheetBinding extends ViewBinding {
    public static final int NO_FLAGS = 0;
    public final LinearLayout root;
    public final ConstraintLayout content;
    public final View divider;
    public final FrameLayout flBanner;
    public final FrameLayout frameBottom;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final AppCompatImageView icon5;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final AppCompatImageView icon8;
    public final AppCompatImageView icon9;
    public final AppCompatImageView icon10;
    public final AppCompatImageView icon11;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final ScrollView scroll;
    public final TextView title;
    public final TextView subtitle;
    public final EditText input;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final View vBannerLine;
    public final View separator2;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final View footer;
    /**
     * Public and non-final, and nothing in this class reads or sets it.
     */
    public app.translate.TranslateViewModel2 viewModel;

    /**
     * Every view is matched by position only, so callers must pass arguments in exactly this
     * order. Swapping two views of the same type compiles but stores each in the wrong field.
     */
    public MainSheetBinding(DataBindingComponent component, View root, LinearLayout root2, ConstraintLayout container, View container_divider_kind, FrameLayout container_frameTop_kind, FrameLayout container_frameBottom_kind, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6, AppCompatImageView icon7, AppCompatImageView icon8, AppCompatImageView icon9, AppCompatImageView icon10, AppCompatImageView icon11, LinearLayout container_row1_kind, LinearLayout container_row2_kind, LinearLayout container_row3_kind, ScrollView container_scroll_kind, TextView title, TextView subtitle, EditText input, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, TextView container_text1_kind, TextView container_text2_kind, TextView container_text3_kind, View separator1, View separator2, FrameLayout container_frame1_kind, FrameLayout container_frame2_kind, FrameLayout container_frame3_kind, View footer) {
        super(root, 10, component);
        // The root field holds the second LinearLayout argument, which is separate from the root
        // view handed to the base class.
        this.root = root2;
        this.content = container;
        this.divider = container_divider_kind;
        // Parameter and field names differ in several places. The top frame is stored as flBanner,
        // icon1 as ivBack and separator1 as vBannerLine, so check positions rather than names when
        // changing the call.
        this.flBanner = container_frameTop_kind;
        this.frameBottom = container_frameBottom_kind;
        this.ivBack = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.row1 = container_row1_kind;
        this.row2 = container_row2_kind;
        this.row3 = container_row3_kind;
        this.scroll = container_scroll_kind;
        this.title = title;
        this.subtitle = subtitle;
        this.input = input;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.text1 = container_text1_kind;
        this.text2 = container_text2_kind;
        this.text3 = container_text3_kind;
        this.vBannerLine = separator1;
        this.separator2 = separator2;
        this.frame1 = container_frame1_kind;
        this.frame2 = container_frame2_kind;
        this.frame3 = container_frame3_kind;
        this.footer = footer;
    }
}
