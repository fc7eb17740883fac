package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BingSearchViewModel;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView;

/** The binding of activity_web: holds the views that the layout tags for it. */
public class ActivityWebBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    /** The address and search box. */
    public final EditText searchInput;

    /** The page's load progress. */
    public final ProgressBar progressBar;

    /** Where the page's WebView goes. */
    public final FrameLayout webContainer;

    /** The player of a video found on the page. */
    public final NativeVideoPlayerView videoPlayer;

    /** The search suggestions over the page. */
    public final RecyclerView suggestionList;

    /** The page's view model, bound as variable 1. */
    public BingSearchViewModel viewModelHolder;

    public ActivityWebBinding(View root) {
        super(null, root, 0);
        this.searchInput = root.findViewWithTag("search_input");
        this.progressBar = root.findViewWithTag("progress_bar");
        this.webContainer = root.findViewWithTag("web_container");
        this.videoPlayer = root.findViewWithTag("video_player");
        this.suggestionList = root.findViewWithTag("suggestion_list");
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 1 && (value == null || value instanceof BingSearchViewModel)) {
            this.viewModelHolder = (BingSearchViewModel) value;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
