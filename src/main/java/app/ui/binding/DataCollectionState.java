/*
 * Holds the views of one folder header row, which are passed in already found; nothing here
 * inflates the row or looks its views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A folder header row of the media file list: its arrow, background, file count and name. */
public final class DataCollectionState implements ViewBinding {
    public final RelativeLayout root;
    public final View divider;
    public final View ivArrow;
    public final View llBg;
    public final TextView tvCount;
    public final TextView tvName;

    public DataCollectionState(RelativeLayout root, View divider, View ivArrow, View llBg, TextView tvCount, TextView tvName) {
        this.root = root;
        this.divider = divider;
        this.ivArrow = ivArrow;
        this.llBg = llBg;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
