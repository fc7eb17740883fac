/*
 * Holds the views of an edit form, together with the EntityViewModel they present. The views are
 * two inputs with their icons, several labels, a helper line, an action row and a divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.bookmark.EntityViewModel;

public abstract class EditFormBinding extends G0.u_2 {
    public static final int DEFAULT_ID;
    public final LinearLayoutCompat actions;
    public final EditText firstInput;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final TextView helper;
    public final TextView label;
    public final LinearLayout layout;
    public final TextView titleView;
    public final AppCompatTextView startLabel;
    public final AppCompatTextView endLabel;
    public final View divider;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public EntityViewModel viewModel;
    public final EditText secondInput;
    /** The save button of the bookmark form (the first text view, under the name the screen reads). */
    public final TextView btnSave;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Arguments are bound by position, not in field order. The first TextView goes to label and
     * btnSave, and the two EditTexts to firstInput and secondInput. Next come the two images, the
     * LinearLayout and the action row. The second TextView becomes titleView, the
     * AppCompatTextViews become startLabel and endLabel, the third TextView becomes helper, and
     * the View becomes divider.
     */
    public EditFormBinding(androidx.databinding.DataBindingComponent component, View view, TextView textView, EditText editText, EditText editText2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, LinearLayoutCompat linearLayoutCompat, TextView textView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView3, View view2) {
        super(view, 8, component);
        this.label = textView;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.iconFirst = appCompatImageView;
        this.iconSecond = appCompatImageView2;
        this.layout = linearLayout;
        this.actions = linearLayoutCompat;
        this.titleView = textView2;
        this.startLabel = appCompatTextView;
        this.endLabel = appCompatTextView2;
        this.helper = textView3;
        this.divider = view2;
        this.btnSave = textView;
    }
}
