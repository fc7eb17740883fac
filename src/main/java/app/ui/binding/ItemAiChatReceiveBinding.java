package app.ui.binding;

import android.view.View;

/** The binding of item_ai_chat_receive, as the AI chat preview includes it. */
public abstract class ItemAiChatReceiveBinding extends G0.u_2 {

    public ItemAiChatReceiveBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
