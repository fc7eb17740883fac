/*
 * A zero-argument callback whose kind picks one of two translate steps on a TranslateViewModel.
 * Kind 0 hands the stored activity and view model to translateItem$lambda$8$lambda$7 and returns
 * its result. Every other kind asks UnlockManager for a TRANSLATE unlock, passing StringCallback
 * kind 2 and TranslateAction2 kind 1 as its callbacks, and returns Unit.
 */
package app.translate;

import app.ai.UnlockType;
import app.ai.UnlockManager;
import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TranslateAction implements Function0 {
    public final int kind;
    public final BaseActivity request;
    public final TranslateViewModel owner;

    public TranslateAction(BaseActivity baseActivity, TranslateViewModel translateViewModel, int i) {
        this.kind = i;
        this.request = baseActivity;
        this.owner = translateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TranslateViewModel.translateItem$lambda$8$lambda$7(this.request, this.owner);
            default:
                TranslateViewModel viewModel = this.owner;
                UnlockManager.requestUnlock(this.request, UnlockType.TRANSLATE, new StringCallback(viewModel, 2), new TranslateAction2(viewModel, 1));
                return Unit.INSTANCE;
        }
    }
}
