package app.ui.binding;

import android.view.View;

/** The binding of item_ai_chat_send, as the AI chat preview includes it. */
public abstract class ItemAiChatSendBinding extends G0.u_2 {

    public ItemAiChatSendBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
