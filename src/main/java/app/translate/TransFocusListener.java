/*
 * Focus listener that, only on gaining focus, resets a finished translation: when the
 * TranslateViewModel2 flow step is 2, it posts an empty translated text and sets the step back to
 * 0, while losing focus does nothing.
 */
package app.translate;

import android.text.SpannedString;
import android.view.View;

import app.base.BaseActivity;
import com.tools.web.hi.browser.ui.translate.TransActivity;

public final class TransFocusListener implements View.OnFocusChangeListener {
    public final TransActivity activity;

    public TransFocusListener(TransActivity transActivity) {
        this.activity = transActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            int mapPlaceholder = TransActivity.DEFAULT_LIMIT;
            BaseActivity transActivity = this.activity;
            // The unboxing throws if the flow step holds null.
            if (((Number) ((TranslateViewModel2) transActivity.getViewModel()).getFlowStep().getValue()).intValue() == 2) {
                ((TranslateViewModel2) transActivity.getViewModel()).getTranslatedText().postValue(new SpannedString(""));
                ((TranslateViewModel2) transActivity.getViewModel()).getFlowStep().postValue(0);
            }
        }
    }
}
