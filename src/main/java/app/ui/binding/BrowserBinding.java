/*
 * Binds the eight buttons of the web page menu by id and wires their clicks when setVariable
 * receives the menu's view model. The wiring happens at once inside setVariable and nothing is
 * deferred, so hasPendingBindings always returns false and executeBindings does nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import app.search.BrowserViewModel2;
import app.search.TabStateHolder;
import focus.ViewBindingAdapter;
import com.tools.web.hi.browser.R;

/** The binding of browser, the web page's menu: its buttons run the commands of the menu's view model. */
public class BrowserBinding extends G0.u_2 {

    /**
     * Set once in the constructor, in menu order.
     */
    public final Button addBookmark, bookmarks, history, share, adBlock, ip, me, close;

    public BrowserBinding(View root) {
        // findViewById returns null for an id that is not in the layout, and that field then stays
        // null.
        super(root, 0, null);
        addBookmark = root.findViewById(R.id.menu_add_bookmark);
        bookmarks = root.findViewById(R.id.menu_bookmarks);
        history = root.findViewById(R.id.menu_history);
        share = root.findViewById(R.id.menu_share);
        adBlock = root.findViewById(R.id.menu_ad_block);
        ip = root.findViewById(R.id.menu_ip);
        me = root.findViewById(R.id.menu_me);
        close = root.findViewById(R.id.menu_close);
        setRootTag(root);
    }

    public static BrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static BrowserBinding bind(View root) {
        return new BrowserBinding(root);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable 1 holding a BrowserViewModel2 is taken; any other id or value type returns
        // false and leaves the clicks unchanged.
        if (variableId != 1 || !(value instanceof BrowserViewModel2)) return false;
        TabStateHolder commands = ((BrowserViewModel2) value).getCallbacks();
        // Buttons and holder fields are paired by position, not by name: addBookmark gets
        // selected, share gets history, close gets navigation, and so on down the list.
        ViewBindingAdapter.setOnClick(addBookmark, null, commands.selected);
        ViewBindingAdapter.setOnClick(bookmarks, null, commands.progress);
        ViewBindingAdapter.setOnClick(history, null, commands.loading);
        ViewBindingAdapter.setOnClick(share, null, commands.history);
        ViewBindingAdapter.setOnClick(adBlock, null, commands.tabCount);
        ViewBindingAdapter.setOnClick(ip, null, commands.tabFlow);
        ViewBindingAdapter.setOnClick(me, null, commands.currentTab);
        ViewBindingAdapter.setOnClick(close, null, commands.navigation);
        return true;
    }
}
