/*
 * Holds the six row and frame views of the button-row layout as final fields, and provides static
 * inflate helpers that build the layout through DataBindingUtil. The constructor passes 0 to the
 * superclass constructor, and the subclass's H observes nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ButtonRowBindingBase extends G0.u_2 {
    public static final int DEFAULT;
    public final LinearLayout bottomBar;
    public final FrameLayout centerFrame;
    public final LinearLayout firstRow;
    public final LinearLayout leftNavView;
    public final LinearLayout rightNavView;
    public final LinearLayout topBar;

    static {
        DEFAULT = 0;
    }

    public ButtonRowBindingBase(androidx.databinding.DataBindingComponent component, View root, LinearLayout firstRow,
                                FrameLayout centerFrame, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
                                LinearLayout fifthRow) {
        super(root, 0, component);
        this.firstRow = firstRow;
        this.centerFrame = centerFrame;
        // Parameters are stored by position, not by name: secondRow goes to bottomBar, thirdRow to
        // leftNavView, fourthRow to rightNavView and fifthRow to topBar.
        this.bottomBar = secondRow;
        this.leftNavView = thirdRow;
        this.rightNavView = fourthRow;
        this.topBar = fifthRow;
    }

    /** Inflates dialog_file_open and binds it. */
    public static ButtonRowBindingBase inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is not attached to any ViewGroup.
        return inflate(inflater, null, false);
    }

    public static ButtonRowBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_file_open, parent, attachToParent);
    }
}
