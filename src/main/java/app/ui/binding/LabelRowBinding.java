/*
 * Holds a LinearLayout root and its single text label; getRoot returns that root, so the row can
 * be used as any RootBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.view.RootBinding;

public final class LabelRowBinding implements RootBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView label;

    public LabelRowBinding(LinearLayout rootView,
                           AppCompatTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
