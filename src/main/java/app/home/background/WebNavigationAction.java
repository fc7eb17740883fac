/*
 * Runs one of two actions for a FeedbackViewModel, chosen by id. id 0 only calls k(1) on the
 * badge-count holder. Any other id reads the current tab's URL, passes it to handleUrl when there
 * is one, and then calls k(1) as well.
 */
package app.home.background;

import android.webkit.WebView;

import app.web.WebViewController;

import app.tabs.TabManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebNavigationAction implements Function0 {
    public final int id;
    public final FeedbackViewModel viewModel;

    public WebNavigationAction(FeedbackViewModel feedbackViewModel, int i) {
        this.id = i;
        this.viewModel = feedbackViewModel;
    }

    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                this.viewModel.getBadgeCount().k(1);
                return Unit.INSTANCE;
            default:
                // 取当前标签页的网址
                WebViewController controller = TabManager.currentController;
                WebView webView;
                // A missing controller, a missing WebView or a page with no URL all give null.
                // That skips handleUrl but still reaches the k(1) call.
                String url = (controller == null || (webView = controller.webView) == null)
                        ? null
                        : webView.getUrl();
                FeedbackViewModel viewModel = this.viewModel;
                if (url != null) {
                    viewModel.handleUrl(url);
                }
                viewModel.getBadgeCount().k(1);
                return Unit.INSTANCE;
        }
    }

}
