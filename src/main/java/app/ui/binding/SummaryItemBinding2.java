/*
 * Abstract holder for a summary row with title, value and subtitle texts, a detail LinearLayout
 * and a divider. It declares no bindable variable, and SummaryItemBinding3 supplies the binding
 * methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class SummaryItemBinding2 extends u_2 {
    public static final int INCLUDE_INDEX;
    public final LinearLayout detailLayout;
    public final View divider;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    static {
        INCLUDE_INDEX = 0;
    }


    /**
     * Arguments arrive as title, detail layout, value, subtitle, divider, an order that differs
     * from the field declarations.
     */
    public SummaryItemBinding2(final DataBindingComponent dataBindingComponent, final View view, final TextView titleView, final LinearLayout detailLayout, final TextView valueView, final TextView subtitleView, final View divider) {
        super(view, 0, dataBindingComponent);
        this.titleView = titleView;
        this.detailLayout = detailLayout;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

}
