package app.search;

import app.base.BaseActivity;
import app.subtitle.SubtitleHelper;

import com.tools.web.hi.browser.ui.web.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action tied to one MovieItem. Kind 0 opens the entity's website URL in
 * WebViewActivity from the parent's host activity. Any other kind opens the parent's search menu.
 */
public final class WebViewTask implements Function0 {
    public final int kind;
    public final MovieItem owner;

    public WebViewTask(MovieItem movieItem, int i) {
        this.kind = i;
        this.owner = movieItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MovieItem movieItem = this.owner;
        switch (this.kind) {
            case 0:
                BaseActivity hostActivity = movieItem.parent.getHostActivity();
                // With no host activity, kind 0 opens nothing and still returns Unit.
                if (hostActivity != null) {
                    boolean active = WebViewActivity.active;
                    // 92 is the mask of the arguments left at their defaults
                    SubtitleHelper.openWebViewActivity(hostActivity, movieItem.entity.getWebsiteUrl(), 0, null, null, true, false, 92);
                }
                return Unit.INSTANCE;
            default:
                // Every kind other than 0, negatives included, takes this branch.
                movieItem.parent.showSearchMenu();
                return Unit.INSTANCE;
        }
    }
}
