package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.news.TitleItem;

/**
 * Holds the views of two small layouts: a title row (title text and divider) and a frame layout
 * (outer frame, inner relative layout and content frame).
 */
public abstract class Logger2 extends G0.u_2 {

    public TextView titleView;
    public View divider;
    public TitleItem item;

    public FrameLayout frame;
    public RelativeLayout relativeLayout;
    public FrameLayout contentFrame;

    public Logger2(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView, View divider) {
        super(root, 0, bindingComponent);
        this.titleView = titleView;
        this.divider = divider;
    }

    public Logger2(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frame, RelativeLayout relativeLayout,
                   FrameLayout contentFrame) {
        super(root, 0, bindingComponent);
        this.frame = frame;
        this.relativeLayout = relativeLayout;
        this.contentFrame = contentFrame;
    }
}
