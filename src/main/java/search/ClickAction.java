/*
 * A no-argument callback whose behaviour is chosen by the int passed to its constructor. Value 0
 * passes an empty string to k on the view model's query text. Any other value logs a mic-click
 * event and, when a host activity exists, opens a VoiceInputDialog set up from the current theme
 * entry.
 */
package search;

import app.background.EventReporter;

import app.base.BaseActivity;

import app.feed.TextInputHandler;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import speech.VoiceInputDialog;

import theme.ThemeRegistry;
import theme.ThemeEntry;
import theme.ThemeKey;
import theme.ThemeRegistry;

public final class ClickAction implements Function0 {
    public final int $r8$classId;
    public final SearchViewModel this$0;

    public ClickAction(SearchViewModel searchViewModel, int classId) {
        this.$r8$classId = classId;
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.this$0.getQueryText().k("");
                return Unit.INSTANCE;
            default:
                // The click event is tracked even when no host activity is available.
                EventReporter eventReporter = EventReporter.INSTANCE;
                String languageName = null;
                EventReporter.trackEvent("HB_mic_type_click", null);
                BaseActivity activity = this.this$0.getHostActivity();
                // Without an activity nothing is shown, but Unit is still returned.
                if (activity != null) {
                    VoiceInputDialog voiceInputDialog = new VoiceInputDialog();
                    ThemeRegistry.INSTANCE.getClass();
                    HashMap map = ThemeRegistry.entries;
                    // The map is read twice with the same current key, once for the code and once
                    // for the display name.
                    ThemeEntry themeEntry = (ThemeEntry) map.get(ThemeKey.currentKey());
                    String language = themeEntry != null ? themeEntry.code : null;
                    ThemeEntry nameEntry = (ThemeEntry) map.get(ThemeKey.currentKey());
                    if (nameEntry != null) {
                        languageName = nameEntry.displayName;
                    }
                    // The dialog's own defaults are overwritten only by non-null values, so a
                    // missing theme entry leaves them in place.
                    if (language != null) {
                        voiceInputDialog.language = language;
                    }
                    if (languageName != null) {
                        voiceInputDialog.languageName = languageName;
                    }
                    // The callback is set before startRecognition so that recognition results have
                    // a handler.
                    voiceInputDialog.resultCallback = new TextInputHandler(activity, 1);
                    voiceInputDialog.startRecognition(activity);
                }
                return Unit.INSTANCE;
        }
    }
}
