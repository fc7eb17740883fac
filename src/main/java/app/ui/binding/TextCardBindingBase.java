/*
 * Stores a text card's title, subtitle, divider and ConstraintLayout as final fields set once in
 * the constructor, which passes 0 to the superclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TextCardBindingBase extends G0.u_2 {
    public static final int DEFAULT;
    public final ConstraintLayout cardLayout;
    public final View divider;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    static {
        DEFAULT = 0;
    }

    public TextCardBindingBase(androidx.databinding.DataBindingComponent component, View root, AppCompatTextView titleText, ConstraintLayout cardLayout, AppCompatTextView subtitleText, View divider) {
        super(root, 0, component);
        this.titleText = titleText;
        this.cardLayout = cardLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

}
