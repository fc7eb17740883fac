/*
 * Plain view binding for a row with an icon, a title and a subtitle under a RelativeLayout root,
 * which getRoot() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RowTitleBinding implements ViewBinding {
    public final  ImageView            icon;
    public final  TextView             subtitleText;
    public final  TextView             titleText;
    public final RelativeLayout rootView;

    /**
     * Note the order: the first text view is the subtitle and the second is the title.
     */
    public RowTitleBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.icon = imageView;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }


}
