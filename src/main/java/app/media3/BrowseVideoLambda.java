/*
 * No-argument callback over a BrowseVideoActivity whose result is selected by kind, so one class
 * supplies intent extras, a back action or a RandomProvider.
 */
package app.media3;

import android.content.Intent;

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrowseVideoLambda implements Function0 {
    public final int kind;
    public final BrowseVideoActivity activity;

    public BrowseVideoLambda(BrowseVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BrowseVideoActivity v = activity;
        // The numbering differs from BrowseAudioLambda: here kind 0 returns the KEY_TAG extra and
        // kind 1 triggers back navigation, so kind values cannot be swapped between the two
        // classes.
        switch (kind) {
            case 0: {
                int id = BrowseVideoActivity.defaultFlag;
                Intent i = v.getIntent();
                String tag = i.getStringExtra("KEY_TAG");
                return tag;
            }
            case 1: {
                int id2 = BrowseVideoActivity.defaultFlag;
                v.onBackPressed();
                return Unit.INSTANCE;
            }
            case 2: {
                int id3 = BrowseVideoActivity.defaultFlag;
                Intent i = v.getIntent();
                String folder = i.getStringExtra("KEY_FOLDER");
                return folder;
            }
            // Any kind other than 0 to 2 builds a new RandomProvider on each call.
            default: {
                int id4 = BrowseVideoActivity.defaultFlag;
                RandomProvider r = new RandomProvider(v);
                return r;
            }
        }
    }
}
