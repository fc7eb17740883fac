package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;

import app.feed.NewsFeedViewModel;
import app.widget.ObservableValue;
import focus.RecyclerBindingAdapter;

/**
 * The binding of act_feed: its icon bar's views, found by id, and the screen's presenter (variable 1),
 * whose rows (the download list's head, dates and downloads) the list shows. The bar runs the page's
 * commands (FeedListener.actions): its first icon the history, its fourth the select-all toggle, its last
 * the edit that chooses the rows, its three frames, between the two dividers, the batch actions on the
 * chosen rows in their order: pause, resume, cancel. The presenter's mode (count, observed as field 0)
 * shows history and edit, or while rows are chosen (1) select-all and the frames; select-all is selected
 * while its flag (isHistoryMode, field 1) is set.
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
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
        }
        return true;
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
            focus.ViewBindingAdapter.setOnClick(firstIcon, null, actions != null ? actions.loading : null);
            focus.ViewBindingAdapter.setOnClick(fourthIcon, null, actions != null ? actions.empty : null);
            focus.ViewBindingAdapter.setOnClick(sixthIcon, null, actions != null ? actions.error : null);
            focus.ViewBindingAdapter.setOnClick(firstFrame, null, actions != null ? actions.refresh : null);
            focus.ViewBindingAdapter.setOnClick(fourthFrame, null, actions != null ? actions.selection : null);
            focus.ViewBindingAdapter.setOnClick(fifthFrame, null, actions != null ? actions.status : null);
        }
        if ((dirty & 0x7L) != 0L) {
            ObservableValue<Integer> mode = model != null ? model.getCount() : null;
            Q(0, mode);
            boolean choosing = mode != null && Integer.valueOf(1).equals(mode.getValue());
            int normal = choosing ? View.GONE : View.VISIBLE;
            int chosen = choosing ? View.VISIBLE : View.GONE;
            firstIcon.setVisibility(normal);
            sixthIcon.setVisibility(normal);
            for (View view : new View[] {fourthIcon, firstFrame, thirdDivider, fourthFrame, fourthDivider, fifthFrame}) {
                view.setVisibility(chosen);
            }
        }
        if ((dirty & 0xBL) != 0L) {
            ObservableValue<Boolean> allChosen = model != null ? model.isHistoryMode() : null;
            Q(1, allChosen);
            fourthIcon.setSelected(allChosen != null && Boolean.TRUE.equals(allChosen.getValue()));
        }
    }
}
