/*
 * Abstract holder for the download-tabs dialog layout, with a list, a title, a subtitle and a
 * DownloadViewModel variable. inflate delegates to DataBindingUtil, which creates the concrete
 * binding for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.download4.DownloadViewModel;

public abstract class ListHeaderBinding extends u_2 {
    public static final int INCLUDE_INDEX;
    public final RecyclerView list;
    public final TextView subtitle;
    public final TextView title;
    public DownloadViewModel viewModel;

    static {
        INCLUDE_INDEX = 0;
    }


    public ListHeaderBinding(final DataBindingComponent dataBindingComponent, final View view, final RecyclerView list, final TextView title, final TextView subtitle) {
        super(view, 5, dataBindingComponent);
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ListHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The generic return type casts the result to ListHeaderBinding, so the layout's binding
        // must be a subclass of this type or a ClassCastException follows.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_download_tabs, parent, attachToParent);
    }
}
