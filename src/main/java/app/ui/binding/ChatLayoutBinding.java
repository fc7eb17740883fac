/*
 * Composite binding whose root LinearLayout includes five item layouts, each with its own binding.
 * The binding has no values of its own. Invalidation, lifecycle owner, pending checks and
 * execution are each passed on to all five child bindings, in the order topic, tips, receive,
 * system, send. Its own flag only records that a pass is due.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import databind.BindingLayout;
import includes.LayoutIncludes;

public final class ChatLayoutBinding extends ViewBaseBinding {

    /**
     * Include table with six slots: slot 0 is the root and slots 1 to 5 hold the included layouts.
     */
    public static final LayoutIncludes sIncludes = new LayoutIncludes(6);
    public long mDirtyFlags = -1L;

    public final CardItemBinding4 topicBinding;

    public final FrameTitleBinding tipsBinding;

    public final ItemAiChatReceiveBinding receiveBinding;

    public final CaptionBinding systemBinding;

    public final ItemAiChatSendBinding sendBinding;

    static {
        // The layout names, slot indices and layout resources line up by position, so slot 1 is
        // item_ai_chat_topic and slot 5 is item_ai_chat_send.
        sIncludes.setIncludes(0, new String[]{"item_ai_chat_topic", "item_ai_chat_tips", "item_ai_chat_receive", "item_ai_chat_system", "item_ai_chat_send"}, new int[]{1, 2, 3, 4, 5}, new int[]{com.tools.web.hi.browser.R.layout.item_ai_chat_topic, com.tools.web.hi.browser.R.layout.item_ai_chat_tips, com.tools.web.hi.browser.R.layout.item_ai_chat_receive, com.tools.web.hi.browser.R.layout.item_ai_chat_system, com.tools.web.hi.browser.R.layout.item_ai_chat_send});
    }

    public ChatLayoutBinding(View view) {
        // There is no ID map; the only views kept are the root and the five include bindings.
        this(view, BindingLayout.mapBindings(view, 6, sIncludes, null));
    }

    private ChatLayoutBinding(View view, Object[] bindings) {
        super(view, 0, null);
        this.topicBinding = (CardItemBinding4) bindings[1];
        if (this.topicBinding != null) {
            // Links the child to this binding as its containing binding; the same step is repeated
            // for each include below.
            this.topicBinding.containingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.tipsBinding = (FrameTitleBinding) bindings[2];
        if (this.tipsBinding != null) {
            this.tipsBinding.containingBinding = this;
        }
        this.receiveBinding = (ItemAiChatReceiveBinding) bindings[3];
        if (this.receiveBinding != null) {
            this.receiveBinding.containingBinding = this;
        }
        this.systemBinding = (CaptionBinding) bindings[4];
        if (this.systemBinding != null) {
            this.systemBinding.containingBinding = this;
        }
        this.sendBinding = (ItemAiChatSendBinding) bindings[5];
        if (this.sendBinding != null) {
            this.sendBinding.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own flag is set or any child has work. The check stops at the
        // first child that reports true.
        return this.topicBinding.hasPendingBindings() || this.tipsBinding.hasPendingBindings() || this.receiveBinding.hasPendingBindings() || this.systemBinding.hasPendingBindings() || this.sendBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Each child is invalidated too, so a full rebind reaches the included layouts as well as
        // this one.
        this.topicBinding.invalidateAll();
        this.tipsBinding.invalidateAll();
        this.receiveBinding.invalidateAll();
        this.systemBinding.invalidateAll();
        this.sendBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base class gets the owner first, then each include, so all five observe with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.topicBinding.setLifecycleOwner(lifecycleOwner);
        this.tipsBinding.setLifecycleOwner(lifecycleOwner);
        this.receiveBinding.setLifecycleOwner(lifecycleOwner);
        this.systemBinding.setLifecycleOwner(lifecycleOwner);
        this.sendBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // With nothing of its own to bind, a pass consists of flushing each child in a fixed
        // order.
        this.topicBinding.executePendingBindings();
        this.tipsBinding.executePendingBindings();
        this.receiveBinding.executePendingBindings();
        this.systemBinding.executePendingBindings();
        this.sendBinding.executePendingBindings();
    }
}
