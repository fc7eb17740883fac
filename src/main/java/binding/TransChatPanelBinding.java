package binding;

import android.view.View;

/** The binding of the chat list that the translation chat screen includes. */
public abstract class TransChatPanelBinding extends databinding.ViewBinding {
    protected TransChatPanelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
