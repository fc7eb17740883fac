/*
 * Binds the image row layout, whose single required view is the image view ivImageWh, looked up by
 * id in bind. The inflate overloads inflate the layout and delegate to bind. The data-binding
 * hooks do nothing, since the row has no variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import com.tools.web.hi.browser.R;

/** The binding of image_row: the views of the layout by their ids. */
public class ImageRowBinding extends G0.u_2 {

    public final AppCompatImageView ivImageWh;

    public ImageRowBinding(View root, AppCompatImageView ivImageWh) {
        super(root, 0, null);
        this.ivImageWh = ivImageWh;
        setRootTag(root);
    }

    public static ImageRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches afterwards only on request; attachToParent true with a null
     * parent throws a NullPointerException at addView.
     */
    public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ImageRowBinding bind(View root) {
        AppCompatImageView ivImageWh = root.findViewById(R.id.ivImageWh);
        if (ivImageWh == null) {
            throw missing(root, R.id.ivImageWh);
        }
        return new ImageRowBinding(root, ivImageWh);
    }

    private static NullPointerException missing(View root, int id) {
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

    /**
     * Returns false for every id, so no variable can be set on this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
