package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import binding.TransChatPanelBinding;
import com.tools.web.hi.browser.R;

/**
 * The binding of activity_trans_chat: slot 7 is the banner, 6 its line, 5 the settings icon, 1 the back
 * icon and 2 the included chat list, which gets the screen's view model.
 */
public class ActivityTransChatBinding extends TransChatBinding {

    public static final SparseIntArray viewsWithIds = null;
    public static final databinding.LayoutBinding.Includes includedLayouts = new databinding.LayoutBinding.Includes(8);

    static {
        includedLayouts.setIncludes(0, new String[]{"layout_trans_chat_list"}, new int[]{2}, new int[]{R.layout.layout_trans_chat_list});
    }

    public long dirtyFlags;

    public final AppCompatImageView imageAt1;

    public ActivityTransChatBinding(Object bindingComponent, View root, FrameLayout layoutAt7, AppCompatImageView imageAt1, AppCompatImageView imageAt5, TransChatPanelBinding panelAt2, View viewAt6) {
        super(bindingComponent, root, 0, layoutAt7, viewAt6, imageAt5, panelAt2);
        this.imageAt1 = imageAt1;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return chatList != null && chatList.hasPendingBindings();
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
        // Variable 1, the view model, belongs to the chat list.
        return chatList != null && chatList.setVariable(variableId, value);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (chatList != null) {
            chatList.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        if (chatList != null) {
            // The back icon runs the screen's back command, which the screen sets on its view model.
            if (chatList.mItem != null) {
                focus.ViewBindingAdapter.applyState(imageAt1, null, chatList.mItem.getStateHolder().getBackAction());
            }
            executeBindingsOn(chatList);
        }
    }
}
