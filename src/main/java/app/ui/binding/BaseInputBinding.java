/*
 * Holds an input row's title, text field, icon and divider as public final fields, plus a
 * BookmarkFormViewModel reference that callers assign after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.bookmark.BookmarkFormViewModel;

public abstract class BaseInputBinding extends u_2 {
    public static final int NONE;
    public final EditText inputField;
    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final View dividerView;
    /** The save button and the name field of the folder form (the views above, under the names the screen reads). */
    public final TextView btnSave;
    public final EditText edtName;

    public BookmarkFormViewModel viewModel;

    static {
        NONE = 0;
    }

    public BaseInputBinding(DataBindingComponent component, View view, TextView textView, EditText editText, AppCompatImageView appCompatImageView, View view2) {
        super(view, 1, component);
        this.titleView = textView;
        this.inputField = editText;
        this.iconView = appCompatImageView;
        this.dividerView = view2;
        // btnSave is the very TextView stored in titleView, and edtName the EditText stored in
        // inputField, so text or listeners set through either name land on one view.
        this.btnSave = textView;
        this.edtName = editText;
    }
}
