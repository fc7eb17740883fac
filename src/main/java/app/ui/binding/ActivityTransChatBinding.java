package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import binding.TransChatPanelBinding;
import com.tools.web.hi.browser.R;

/** The binding of activity_trans_chat: holds the views that the layout tags for it. */
public class ActivityTransChatBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;
    public static final databinding.LayoutBinding.Includes includedLayouts = new databinding.LayoutBinding.Includes(8);

    static {
        includedLayouts.setIncludes(0, new String[]{"layout_trans_chat_list"}, new int[]{2}, new int[]{R.layout.layout_trans_chat_list});
    }

    public long dirtyFlags;

    public final FrameLayout layoutAt7;
    public final AppCompatImageView imageAt1;
    public final AppCompatImageView imageAt5;
    public final TransChatPanelBinding panelAt2;
    public final View viewAt6;

    public ActivityTransChatBinding(Object bindingComponent, View root, FrameLayout layoutAt7, AppCompatImageView imageAt1, AppCompatImageView imageAt5, TransChatPanelBinding panelAt2, View viewAt6) {
        super(bindingComponent, root, 0);
        this.layoutAt7 = layoutAt7;
        this.imageAt1 = imageAt1;
        this.imageAt5 = imageAt5;
        this.panelAt2 = panelAt2;
        this.viewAt6 = viewAt6;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
