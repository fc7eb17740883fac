/*
 * Holds the six views of R.layout.dialog_rename for a u_2 binding and offers static inflate entry
 * points that go through DataBindingUtil. Subclasses supply the dirty-flag logic; this class only
 * keeps the references given to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class InputFormBinding extends u_2 {
    public static final int NO_FLAG;
    public final Button cancelButton;
    public final Button confirmButton;
    public final AppCompatImageView clearButton;
    public final EditText searchInput;
    public final LinearLayout contentBar;
    public final RelativeLayout searchBar;

    static {
        NO_FLAG = 0;
    }

    public InputFormBinding(DataBindingComponent dataBindingComponent, View root, Button cancelButton, Button confirmButton, EditText searchInput, RelativeLayout searchBar, AppCompatImageView clearButton, LinearLayout contentBar) {
        // Passes 0 as u_2's second argument together with the given component, then stores each
        // view exactly as passed.
        super(root,  0, dataBindingComponent);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.clearButton = clearButton;
        this.contentBar = contentBar;
    }

    /** Inflates dialog_rename and binds it. */
    public static InputFormBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent leaves nothing to attach to, so attachToParent should be false in that case;
     * the one-argument overload uses exactly that pair.
     */
    public static InputFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_rename, parent, attachToParent);
    }
}
