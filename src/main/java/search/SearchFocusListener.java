/*
 * Shows the soft keyboard for a view when it gains focus and hides it when it loses focus.
 */
package search;

import android.view.View;


public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
        } else {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
        }
    }
}
