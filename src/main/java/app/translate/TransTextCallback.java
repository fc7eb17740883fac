/*
 * Function1 callback whose kind picks the behaviour. Kind 0 forwards the new text to
 * TranslateViewModel2.onTextChanged and returns that result. The other kinds react to a Boolean by
 * trying an interstitial ad before switching the view model's change mode. Kind 1 uses placement
 * HB_Trans_txt_insert and mode NEW, and every other kind uses HB_Trans_txt_del_inster and mode
 * DELETE.
 */
package app.translate;

import app.ads2.AdManager;
import app.base.BaseActivity;
import app.data.InstallationStore;
import app.data.ResourceWrapper;
import app.refs.BooleanRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransTextCallback implements Function1 {
    public final int kind;
    public final BaseActivity state;
    public final TranslateViewModel2 vm;

    public TransTextCallback(BaseActivity baseActivity, TranslateViewModel2 transViewModel, int i) {
        this.kind = i;
        this.state = baseActivity;
        this.vm = transViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TranslateViewModel2 vm = this.vm;
        switch (this.kind) {
            case 0:
                return TranslateViewModel2.onTextChanged(this.state, vm, (String) obj);
            case 1:
                ((Boolean) obj).getClass();
                BaseActivity baseActivity = this.state;
                // Once the activity is destroyed or finishing, nothing happens and Unit is still
                // returned.
                if (!baseActivity.isDestroyedOrFinishing()) {
                    BooleanRef booleanRef = new BooleanRef(0);
                    if (AdManager.showInterstitialAd(baseActivity, "HB_Trans_txt_insert", new ResourceWrapper(1, vm, booleanRef), false, false, false, 56)) {
                        TranslateViewModel2.setModeStatic(vm, ChangeType.NEW);
                    } else {
                        // When no ad is shown, the flag shared with the ResourceWrapper is set to
                        // true, the mode falls back to NULL and playback stops.
                        booleanRef.element = true;
                        TranslateViewModel2.setModeStatic(vm, ChangeType.NULL);
                        vm.stopPlayback();
                    }
                }
                return unit;
            default:
                ((Boolean) obj).getClass();
                BaseActivity baseActivity2 = this.state;
                if (!baseActivity2.isDestroyedOrFinishing()) {
                    BooleanRef booleanRef2 = new BooleanRef(0);
                    if (AdManager.showInterstitialAd(baseActivity2, "HB_Trans_txt_del_inster", new InstallationStore(vm, booleanRef2), false, false, false, 56)) {
                        TranslateViewModel2.setModeStatic(vm, ChangeType.DELETE);
                    } else {
                        booleanRef2.element = true;
                        TranslateViewModel2.setModeStatic(vm, ChangeType.NULL);
                        vm.stopSpeaking();
                    }
                }
                return unit;
        }
    }
}
