/*
 * Abstract holder for a row with two images and two text views plus a BaseViewState item. The
 * concrete IconItemDetailBinding stores the item and pushes its fields into these views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.translate.BaseViewState;

public abstract class IconItemBinding extends u_2 {
    public final AppCompatImageView icon;
    /**
     * Not final, unlike the views: it is null until IconItemDetailBinding.O assigns it.
     */
    public BaseViewState item;
    public final AppCompatTextView labelText;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView valueText;

    public IconItemBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView icon, final AppCompatImageView thumbnail, final AppCompatTextView labelText, final AppCompatTextView valueText) {
        super(view, 1, dataBindingComponent);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.labelText = labelText;
        this.valueText = valueText;
    }

}
