/*
 * Abstract base for the download-history screen's binding. It holds the header, avatar, list
 * container and RecyclerView, plus the CardViewModel variable that a subclass such as
 * RecyclerPanelBinding sets and reads when it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingComponent;
import app.binding.BoundLayout;
import app.download4.CardViewModel;

public abstract class HeaderListBinding extends BoundLayout {
    // variables
    public CardViewModel viewModel;

    public final RelativeLayout headerLayout;
    public final AppCompatImageView avatarView;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public static final int layoutId = 0;

    public HeaderListBinding(BindingComponent bindingComponent,
                             View view,
                             RelativeLayout headerLayout,
                             AppCompatImageView avatarView,
                             LinearLayout listContainer,
                             RecyclerView recyclerView) {
        // Passes 1 to BoundLayout along with the root view; RecyclerPanelBinding registers its
        // observable list only in slot 0.
        super(view, 1, bindingComponent);
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    /** Inflates activity_download_history and binds it. */
    public static HeaderListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_download_history, null, false);
    }
}
