/*
 * Abstract binding that holds fourteen views of a list panel (a header, a footer, three icons,
 * three titles, two subtitles, two frames, a divider and a list) plus a TranslateViewModel slot
 * filled through setItem().
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.TranslateViewModel;
import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ListPanelBinding extends u_2 {
    /**
     * Not final and not set by the constructor, so it is null until something assigns it.
     */
    public TranslateViewModel mItem;
    public final View              divider;
    public final LinearLayout      footer;
    public final LinearLayout      header;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView      iconThird;
    public final TextView              subtitleOne;
    public final TextView              subtitleTwo;
    public final AppCompatTextView       titleOne;
    public final AppCompatTextView         titleThree;
    public final AppCompatTextView       titleTwo;
    public final FrameLayout             frameOne;
    public final FrameLayout             frameTwo;
    public final RecyclerView recyclerView;

    /**
     * Arguments arrive as the header, the three icons, the footer, the list, titles one to three,
     * subtitles one and two, the two frames, and last the divider. Swapping two arguments of the
     * same type still compiles but binds the wrong view.
     */
    public ListPanelBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout2, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView, TextView textView2, FrameLayout frameLayout, FrameLayout frameLayout2, View view2) {
        super(view, 4, dataBindingComponent);
        this.header = linearLayout;
        this.iconFirst = appCompatImageView;
        this.iconSecond = appCompatImageView2;
        this.iconThird = appCompatImageView3;
        this.footer = linearLayout2;
        this.recyclerView = recyclerView;
        this.titleOne = appCompatTextView;
        this.titleTwo = appCompatTextView2;
        this.titleThree = appCompatTextView3;
        this.subtitleOne = textView;
        this.subtitleTwo = textView2;
        this.frameOne = frameLayout;
        this.frameTwo = frameLayout2;
        this.divider = view2;
    }

    /**
     * Each concrete subclass decides how the given TranslateViewModel reaches mItem and the views.
     */
    public abstract void setItem(TranslateViewModel translateViewModel);


}
