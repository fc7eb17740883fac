/*
 * Holds the views of the file-property dialog for a subclass binding to fill. There are table rows
 * for path, duration and resolution, and text views for size, resolution, path, name, date and
 * duration. The constructor stores each view and also keeps the direct parent of sizeText as
 * sizeContainer, the size row itself. inflate returns the binding that DataBindingUtil creates for
 * dialog_file_property.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

/** Holds the views of dialog_file_property (a file's properties) for the binding that fills them. */
public abstract class AdListItem extends G0.u_2 {
    public final FrameLayout main;
    public final TableRow pathLayout;
    public final TableRow durationLayout;
    public final TableRow resolutionLayout;
    public final TextView sizeText;
    public final TextView resolutionText;
    public final TextView pathText;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView durationText;
    /** The row that holds sizeText. */
    public final View sizeContainer;

    public AdListItem(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout main, TableRow pathLayout, TableRow durationLayout, TableRow resolutionLayout, TextView sizeText, TextView resolutionText, TextView pathText, TextView nameText, TextView dateText, TextView durationText) {
        super(root, 0, bindingComponent);
        this.main = main;
        this.pathLayout = pathLayout;
        this.durationLayout = durationLayout;
        this.resolutionLayout = resolutionLayout;
        this.sizeText = sizeText;
        this.resolutionText = resolutionText;
        this.pathText = pathText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.durationText = durationText;
        // The parent is read once, here, so sizeText must already sit in its row. If sizeText is
        // detached this field is null, and if sizeText is null the constructor throws.
        this.sizeContainer = (View) sizeText.getParent();
    }

    public static AdListItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent. parent may be null only when
        // not attaching.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_file_property, parent, attachToParent);
    }
}
