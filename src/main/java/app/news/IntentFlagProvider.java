/*
 * Lazily supplies one of two boolean extras from the launching intent of a NewsDetailActivity,
 * chosen by kind; a missing extra reads as false.
 */
package app.news;

import com.tools.web.hi.browser.ui.news.NewsDetailActivity;

import kotlin.jvm.functions.Function0;

public final class IntentFlagProvider implements Function0 {
    public final int kind;
    public final NewsDetailActivity this$0;

    public IntentFlagProvider(NewsDetailActivity newsDetailActivity, int kind) {
        this.kind = kind;
        this.this$0 = newsDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Only kind 0 reads the first key; any other kind, not just 1, reads the second.
            case 0:
                return this.this$0.getIntent().getBooleanExtra("dfkbijukludfeuv", false);
            default:
                return this.this$0.getIntent().getBooleanExtra("ikladijoiajawsdaaebkuc", false);
        }
    }
}
