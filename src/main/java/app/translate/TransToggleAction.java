/*
 * Function0 that TransToggleState builds to run one of three language actions on a
 * TranslateViewModel3. Action 0 swaps the source and target languages. Action 1 selects the source
 * side, and action 2 or higher clears that selection. Both selection actions retranslate only when
 * the flag actually changes.
 */
package app.translate;

import app.locale.TranslateManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransToggleAction implements Function0 {
    public final int action;
    public final TranslateViewModel3 viewModel;

    public TransToggleAction(TranslateViewModel3 translateViewModel3, int i) {
        this.action = i;
        this.viewModel = translateViewModel3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TranslateViewModel3 translateViewModel3 = this.viewModel;
        switch (this.action) {
            case 0:
                // The temporary is needed because setSourceLang overwrites the old source first;
                // for example, source en with target fr becomes source fr with target en.
                String lang = translateViewModel3.getSourceLang();
                translateViewModel3.setSourceLang(translateViewModel3.getTargetLang());
                translateViewModel3.setTargetLang(lang);
                Object value = translateViewModel3.getSourceSelected().getValue();
                // sourceName shows the newly swapped language of whichever side is selected, and
                // the unboxing throws if sourceSelected holds null.
                if (((Boolean) value).booleanValue()) {
                    translateViewModel3.getSourceName().setValue(translateViewModel3.getSourceLang());
                } else {
                    translateViewModel3.getSourceName().setValue(translateViewModel3.getTargetLang());
                }
                // Both languages are recorded as recent, with true marking the source, before the
                // labels refresh, the languages are saved and translation reruns.
                TranslateManager.addRecentLang(translateViewModel3.getSourceLang(), true);
                TranslateManager.addRecentLang(translateViewModel3.getTargetLang(), false);
                TranslateViewModel3.refreshLabelsStatic(translateViewModel3);
                translateViewModel3.saveLanguages();
                translateViewModel3.translate();
                return unit;
            case 1:
                Object value2 = translateViewModel3.getSourceSelected().getValue();
                if (!((Boolean) value2).booleanValue()) {
                    translateViewModel3.getSourceSelected().setValue(Boolean.TRUE);
                    translateViewModel3.translate();
                }
                return unit;
            default:
                Object value3 = translateViewModel3.getSourceSelected().getValue();
                if (((Boolean) value3).booleanValue()) {
                    translateViewModel3.getSourceSelected().setValue(Boolean.FALSE);
                    translateViewModel3.translate();
                }
                return unit;
        }
    }
}
