/*
 * Holds a row of two icons with a title and a subtitle, plus the BaseViewState that
 * ImageTextBindingImpl reads to fill them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.translate.BaseViewState;

public abstract class ImageTextBinding extends G0.u_2 {
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public BaseViewState viewModel;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /** The row's first image (the read-aloud icon), as the other chat row names it. */
    public AppCompatImageView getIcon() {
        return iconLeft;
    }

    /**
     * The first image argument becomes iconLeft and the second iconRight. The two text views
     * become title and then subtitle.
     */
    public ImageTextBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(view, 1, component);
        this.iconLeft = appCompatImageView;
        this.iconRight = appCompatImageView2;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }
}
