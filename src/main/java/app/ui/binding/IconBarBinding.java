package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;

import app.feed.NewsFeedViewModel;
import focus.RecyclerBindingAdapter;

/**
 * The binding of act_feed: its icon bar's views, found by id, and the screen's presenter (variable 1),
 * whose rows (the download list's head, dates and downloads) the list shows. The bar runs the page's
 * commands (FeedListener.actions): its last icon the edit that chooses the rows, its three frames, between
 * the two dividers, the batch actions on the chosen rows in their order: pause, resume, cancel.
 */
public final class IconBarBinding extends IconBarBindingBase {

    public long dirtyFlags = -1L;
    public final RecyclerView downloadList;

    public IconBarBinding(View root) {
        super(null, root,
            (AppCompatImageView) root.findViewById(R.id.fifthIcon),
            (AppCompatImageView) root.findViewById(R.id.firstIcon),
            (AppCompatImageView) root.findViewById(R.id.fourthIcon),
            (AppCompatImageView) root.findViewById(R.id.sixthIcon),
            (FrameLayout) root.findViewById(R.id.firstFrame),
            (FrameLayout) root.findViewById(R.id.fifthFrame),
            (FrameLayout) root.findViewById(R.id.fourthFrame),
            (LinearLayout) root.findViewById(R.id.tabLayout),
            root.findViewById(R.id.fourthDivider),
            root.findViewById(R.id.thirdDivider));
        downloadList = root.findViewById(R.id.downloadList);
        N(root);
        E();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void E() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        J();
    }

    @Override
    public boolean H(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean O(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        presenter = (NewsFeedViewModel) value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        J();
        return true;
    }

    @Override
    public void w() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        NewsFeedViewModel model = presenter;
        if ((dirty & 0x3L) != 0L) {
            RecyclerBindingAdapter.bindList(downloadList, model != null ? model.getBinding() : null,
                model != null ? model.getItems() : null, null, null, null, null, null, null, null, null);
        }
        if ((dirty & 0x3L) != 0L) {
            app.feed.LiveDataHolder actions = model != null ? model.getListener().actions : null;
            focus.ViewBindingAdapter.setOnClick(sixthIcon, null, actions != null ? actions.error : null);
            focus.ViewBindingAdapter.setOnClick(firstFrame, null, actions != null ? actions.refresh : null);
            focus.ViewBindingAdapter.setOnClick(fourthFrame, null, actions != null ? actions.selection : null);
            focus.ViewBindingAdapter.setOnClick(fifthFrame, null, actions != null ? actions.status : null);
        }
    }
}
