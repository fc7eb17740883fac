package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.BindingComponent;
import core.LayoutBinding;

/**
 * Base holding a frame, the delete, rename and share rows and four value views. The value views
 * are not paired one to one with the rows.
 */
public abstract class StatsBindingBase extends LayoutBinding {

    public static final int DEFAULT_FLAGS = 0;
    public final FrameLayout frameView;
    public final LinearLayout llDelete;
    public final LinearLayout llRename;
    public final LinearLayout llShare;
    public final TextView firstValueView;
    public final TextView secondValueView;
    public final TextView thirdValueView;
    public final TextView fourthValueView;

    public StatsBindingBase(BindingComponent component, View parent, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // 0 is passed here, as in the title base, while the comment and avatar bases pass 3 and 4.
        super(parent, 0, component);
        this.frameView = frameLayout;
        this.llDelete = linearLayout;
        this.llRename = linearLayout2;
        this.llShare = linearLayout3;
        this.firstValueView = textView;
        this.secondValueView = textView2;
        this.thirdValueView = textView3;
        this.fourthValueView = textView4;
    }
}
