package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class AdListItem extends G0.u_2 {
    public final FrameLayout main;
    public final TableRow delete;
    public final TableRow drm;
    public final TableRow edit;
    public final TextView usage;
    public final TextView text;
    public final TextView tex;
    public final TextView t;
    public final TextView input;
    public final TextView text1;

    public AdListItem(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout main, TableRow delete, TableRow drm, TableRow edit, TextView usage, TextView text, TextView tex, TextView t, TextView input, TextView text1) {
        super(root, 0, bindingComponent);
        this.main = main;
        this.delete = delete;
        this.drm = drm;
        this.edit = edit;
        this.usage = usage;
        this.text = text;
        this.tex = tex;
        this.t = t;
        this.input = input;
        this.text1 = text1;
    }
}
