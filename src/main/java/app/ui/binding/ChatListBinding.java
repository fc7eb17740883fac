/*
 * Abstract data-binding holder for dialog_playlist. It keeps final references to a content
 * LinearLayout, a RecyclerView, a frame, two text views and a divider. The inflate methods hand
 * the layout to DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databind.BindingComponent;
import databind.BindingLayout;

public abstract class ChatListBinding extends BindingLayout {

    public static final int DEFAULT_VALUE;

    public final LinearLayout content;

    public final FrameLayout frame;

    public final View divider;

    public final RecyclerView list;

    public final TextView tvFolder;

    public final TextView tvPlaylist;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: the RecyclerView is second and becomes
     * list, and the last View becomes divider.
     */
    public ChatListBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, RecyclerView recyclerView, FrameLayout frameLayout, TextView textView, TextView textView2, View view2) {
        super(view, 0, bindingComponent);
        this.content = linearLayout;
        this.list = recyclerView;
        this.frame = frameLayout;
        this.tvFolder = textView;
        this.tvPlaylist = textView2;
        this.divider = view2;
    }

    /** Inflates dialog_playlist and binds it. */
    public static ChatListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates unattached; the caller adds the returned root.
        return inflate(inflater, null, false);
    }

    public static ChatListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_playlist, parent, attachToParent);
    }
}
