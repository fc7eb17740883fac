/*
 * Holds a card row's divider, icon, title and subtitle views together with the HeaderItem they
 * display. CardItemBindingImpl fills these views from that item.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ai.HeaderItem;

public abstract class CardItemBinding4 extends G0.u_2 {
    public final View divider;
    public final AppCompatImageView icon;
    /**
     * This is null until CardItemBindingImpl.O assigns it.
     */
    public HeaderItem viewModel;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    public CardItemBinding4(androidx.databinding.DataBindingComponent component, View view, View view2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(view, 0, component);
        this.divider = view2;
        this.icon = appCompatImageView;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }
}
