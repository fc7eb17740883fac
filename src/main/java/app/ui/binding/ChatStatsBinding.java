/*
 * Abstract data-binding holder for activity_ai_center. It keeps four grid containers, an image
 * view, a scroll view and a divider, plus a mutable AiCenterViewModel that a subclass's
 * setVariable fills in. The inflate methods hand the layout to DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import app.ai.AiCenterViewModel;
import databind.BindingComponent;
import databind.BindingLayout;

public abstract class ChatStatsBinding extends BindingLayout {

    public static final int DEFAULT_VALUE;

    public final View divider;

    public final AppCompatImageView divider3;

    public final GridLayout statsGridContainer1;

    public final GridLayout statsGridContainer2;

    public final GridLayout statsGridContainer3;

    public final GridLayout statsGridContainer4;

    /**
     * Not final: it is replaced whenever the model variable is set, and it is read at the start of
     * each binding pass.
     */
    public AiCenterViewModel mStats;

    public final NestedScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChatStatsBinding(BindingComponent bindingComponent, View view, GridLayout gridLayout, GridLayout gridLayout2, GridLayout gridLayout3, GridLayout gridLayout4, AppCompatImageView appCompatImageView, NestedScrollView nestedScrollView, View view2) {
        // Passes 1 where the other holders pass 0; the subclass registers one observable, in slot
        // 0.
        super(view, 1, bindingComponent);
        this.statsGridContainer1 = gridLayout;
        this.statsGridContainer2 = gridLayout2;
        this.statsGridContainer3 = gridLayout3;
        this.statsGridContainer4 = gridLayout4;
        this.divider3 = appCompatImageView;
        this.scrollView = nestedScrollView;
        this.divider = view2;
    }

    /** Inflates activity_ai_center and binds it. */
    public static ChatStatsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates unattached; the caller adds the returned root.
        return inflate(inflater, null, false);
    }

    public static ChatStatsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_ai_center, parent, attachToParent);
    }
}
