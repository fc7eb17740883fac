/*
 * A zero-argument callback whose kind picks one of two translate steps on a TranslateViewModel2.
 * Kind 0 hands the stored activity and view model to translate$lambda$3 and returns its result.
 * Every other kind asks UnlockManager for a TRANSLATE unlock, passing StringCallback2 kind 1 and
 * TranslateActionRunner kind 11 as its two callbacks, and returns Unit.
 */
package app.translate;

import app.ai.UnlockType;
import app.ai.UnlockManager;
import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredTranslateAction implements Function0 {
    public final int kind;
    public final BaseActivity request;
    public final TranslateViewModel2 owner;

    public DeferredTranslateAction(BaseActivity baseActivity, TranslateViewModel2 translateViewModel2, int i) {
        this.kind = i;
        this.request = baseActivity;
        this.owner = translateViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TranslateViewModel2.translate$lambda$3(this.request, this.owner);
            default:
                TranslateViewModel2 viewModel = this.owner;
                UnlockManager.requestUnlock(this.request, UnlockType.TRANSLATE, new StringCallback2(viewModel, 1), new TranslateActionRunner(viewModel, 11));
                return Unit.INSTANCE;
        }
    }
}
