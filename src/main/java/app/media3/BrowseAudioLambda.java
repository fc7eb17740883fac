/*
 * No-argument callback over a BrowseAudioActivity whose result is chosen by kind, so one class
 * serves four different lazy values or actions.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrowseAudioLambda implements Function0 {
    public final BrowseAudioActivity activity;
    public final int kind;

    public BrowseAudioLambda(BrowseAudioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BrowseAudioActivity viewParent = activity;
        // kind 0 goes back and returns Unit, 1 returns the KEY_TAG extra and 2 the KEY_FOLDER
        // extra (each null when the intent lacks it), and any other value builds a new
        // RandomProvider on every call.
        switch (kind) {
            case 0: {
                int i = BrowseAudioActivity.INITIAL_INDEX;
                viewParent.onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                int i2 = BrowseAudioActivity.INITIAL_INDEX;
                return viewParent.getIntent().getStringExtra("KEY_TAG");
            }
            case 2: {
                int n = BrowseAudioActivity.INITIAL_INDEX;
                return viewParent.getIntent().getStringExtra("KEY_FOLDER");
            }
            default: {
                int d = BrowseAudioActivity.INITIAL_INDEX;
                return new RandomProvider(viewParent);
            }
        }
    }
}
