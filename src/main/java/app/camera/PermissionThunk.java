/*
 * Deferred speech action on a CameraTransViewModel: kind 0 speaks the input text with the source
 * language and left icon, any other kind speaks the hint with the target language and right icon.
 */
package app.camera;

import app.locale.SpeechManager;
import app.locale.TranslateManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionThunk implements Function0 {
    public final int kind;
    public final CameraTransViewModel viewModel;

    public PermissionThunk(CameraTransViewModel cameraTransViewModel, int i) {
        this.kind = i;
        this.viewModel = cameraTransViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CameraTransViewModel cameraTransViewModel = this.viewModel;
                // The language is read from TranslateManager when invoke runs, not when the thunk
                // is built, so a later language switch applies.
                SpeechManager.speak((String) cameraTransViewModel.getInput().d(), TranslateManager.sourceLang, cameraTransViewModel.getLeftIcon());
                return Unit.INSTANCE;
            default:
                CameraTransViewModel cameraTransViewModel2 = this.viewModel;
                SpeechManager.speak((String) cameraTransViewModel2.getHint().d(), TranslateManager.targetLang, cameraTransViewModel2.getRightIcon());
                return Unit.INSTANCE;
        }
    }
}
