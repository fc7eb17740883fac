/*
 * Base for a player page that shows a PlayerWebView next to a placeholder view. It keeps the
 * included PlayerControlsBinding and a mutable ConfirmViewModel slot, with every view reference
 * fixed by the constructor.
 */
package app.ui.binding;

import android.view.View;

import com.tools.web.hi.browser.ui.video.PlayerWebView;

import app.page.load.ConfirmViewModel;

public abstract class WebVideoBinding extends G0.u_2 {

    public ConfirmViewModel mViewModel;

    public final PlayerControlsBinding itemBinding;

    public final View placeholder;

    public final PlayerWebView webView;

    public WebVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                           PlayerControlsBinding itemBinding, View placeholder, PlayerWebView webView) {
        super(root, 1, bindingComponent);
        this.itemBinding = itemBinding;
        this.placeholder = placeholder;
        this.webView = webView;
    }
}
