/*
 * Holds the two views of the weather bottom sheet layout, looked up by id once when bound. inflate
 * creates the layout and, if asked, adds it to the parent itself. bind finds each view under the
 * root and throws, naming the resource of the first view it cannot find. The binding has no
 * variables or observed fields, so its binding callbacks do nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/** The binding of weather_bottom_sheet: the views of the layout by their ids. */
public class WeatherBottomSheetBinding extends G0.u_2 {

    public final TextView tvOpen;
    public final Button closeButton;

    public WeatherBottomSheetBinding(View root, TextView tvOpen, Button closeButton) {
        // Zero local fields and no binding component, so nothing here is observed.
        super(root, 0, null);
        this.tvOpen = tvOpen;
        this.closeButton = closeButton;
        setRootTag(root);
    }

    public static WeatherBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeatherBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the root afterwards keeps root the inflated view
        // itself, which bind needs. parent must not be null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.weather_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static WeatherBottomSheetBinding bind(View root) {
        TextView tvOpen = root.findViewById(R.id.tvOpen);
        if (tvOpen == null) {
            throw missing(root, R.id.tvOpen);
        }
        Button closeButton = root.findViewById(R.id.closeButton);
        if (closeButton == null) {
            throw missing(root, R.id.closeButton);
        }
        return new WeatherBottomSheetBinding(root, tvOpen, closeButton);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName gives the full package:type/entry name, so the message ends with
        // id/tvOpen or id/closeButton after the package.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted, so the caller gets false for every id.
        return false;
    }
}
