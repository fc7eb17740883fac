/*
 * Holds a button, its bar layout, a title and a subtitle text view and a divider, plus the
 * FocusTipViewModel they show. ButtonBarBindingImpl fills these views from that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.focus.FocusTipViewModel;

public abstract class ButtonBarBinding extends G0.u_2 {
    public static final int DEFAULT_ID;
    public final Button button;
    public final LinearLayoutCompat buttonBar;
    public final View divider;
    /**
     * The constructor leaves this null. It stays null until ButtonBarBindingImpl.O assigns it.
     */
    public FocusTipViewModel viewModel;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Arguments are taken by position: button, bar layout, title, subtitle, then divider.
     */
    public ButtonBarBinding(androidx.databinding.DataBindingComponent component, View view, Button button, LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2, View view2) {
        super(view, 1, component);
        this.button = button;
        this.buttonBar = linearLayoutCompat;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.divider = view2;
    }
}
