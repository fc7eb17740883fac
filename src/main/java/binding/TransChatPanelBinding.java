/*
 * Gives the translation chat screen's list panel a binding type of its own over ListPanelBinding.
 * It adds no field or method and only forwards what it is built with to the parent.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListPanelBinding;

/** The binding of the chat list that the translation chat screen includes: a list panel bound to the screen's view model. */
public abstract class TransChatPanelBinding extends ListPanelBinding {
    /**
     * Protected on an abstract class, so only a subclass can build it.
     */
    protected TransChatPanelBinding(DataBindingComponent bindingComponent, View root, LinearLayout header,
                                    AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird,
                                    LinearLayout footer, RecyclerView recyclerView, AppCompatTextView titleOne,
                                    AppCompatTextView titleTwo, AppCompatTextView titleThree, TextView subtitleOne,
                                    TextView subtitleTwo, FrameLayout frameOne, FrameLayout frameTwo, View divider) {
        // Passes the component, the root and all fourteen views unchanged and in order. Neighbours
        // share types (three AppCompatImageView, three AppCompatTextView, two LinearLayout, two
        // TextView, two FrameLayout), so a reordering would still compile.
        super(bindingComponent, root, header, iconFirst, iconSecond, iconThird, footer, recyclerView, titleOne, titleTwo,
                titleThree, subtitleOne, subtitleTwo, frameOne, frameTwo, divider);
    }
}
