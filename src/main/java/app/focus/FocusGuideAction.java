/*
 * A callback tied to a ResultViewModel that either moves the model's mode to a new step or opens
 * the focus guide screen, depending on the mode number given at construction. Modes 0, 1 and 2 set
 * the mode value to 1, 2 and 3. Any other mode starts FocusGuideActivity from the host activity
 * with two extras.
 */
package app.focus;

import android.content.Context;
import android.content.Intent;

import com.tools.web.hi.browser.ui.focus.FocusGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusGuideAction implements Function0 {
    public final int mode;
    public final ResultViewModel host;

    public FocusGuideAction(ResultViewModel resultViewModel, int i) {
        this.mode = i;
        this.host = resultViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.host.getMode().setValue(1);
                return Unit.INSTANCE;
            case 1:
                this.host.getMode().setValue(2);
                return Unit.INSTANCE;
            case 2:
                this.host.getMode().setValue(3);
                return Unit.INSTANCE;
            default:
                Context hostActivity = this.host.getHostActivity();
                // When the view model has no host activity, this branch starts nothing and only
                // returns Unit.
                if (hostActivity != null) {
                    Intent intent = new Intent(this.host.getHostActivity(), (Class<?>) FocusGuideActivity.class);
                    intent.putExtra("kikdavksduhwadssaehf", true);
                    intent.putExtra("kikdvksduhwassaehf", 2);
                    hostActivity.startActivity(intent);
                }
                return Unit.INSTANCE;
        }
    }
}
