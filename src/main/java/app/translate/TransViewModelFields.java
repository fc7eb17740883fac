/*
 * Builds seventeen BindingState fields, each wrapping its own TranslateActionRunner on one
 * TranslateViewModel2, so that every field triggers one fixed action of that view model. The class
 * holds no other state, and all wiring happens once in the constructor.
 */
package app.translate;

import app.base.BannerData;
import app.base.BindingState;

/**
 * Each field is a BindingState backed by a TranslateActionRunner on the same view model, and the int picks
 * the runner's action.
 */
public final class TransViewModelFields extends BannerData {
    /**
     * The field names say nothing about behaviour; only the action code given to the runner in the
     * constructor decides what a field runs.
     */
    public final BindingState sourceLive;
    public final BindingState selectionLive;
    public final BindingState errorLive;
    public final BindingState progressLive;
    public final BindingState hintLive;
    public final BindingState visibleLive;
    public final BindingState textLive;
    public final BindingState countLive;
    public final BindingState modeLive;
    public final BindingState labelLive;
    public final BindingState colorLive;
    public final BindingState sizeLive;
    public final BindingState dirtyLive;
    public final BindingState enabledLive;
    public final BindingState loadingLive;
    public final BindingState targetLive;
    public final BindingState resultLive;

    /**
     * The codes used are 2 through 10 and 13 through 20, so 0, 1, 11 and 12 go to no field here.
     * The mapping is source 2, error 3, result 4, progress 5, hint 6, enabled 7, visible 8, text
     * 9, selection 10, count 13, mode 14, label 15, color 16, size 17, dirty 18, target 19 and
     * loading 20.
     */
    public TransViewModelFields(TranslateViewModel2 transViewModel) {
        // Each field gets its own runner instance, so changing one code rewires only that field.
        TranslateActionRunner actionRunner = new TranslateActionRunner(transViewModel, 2);
        sourceLive = new BindingState(0, actionRunner);
        TranslateActionRunner actionRunner2 = new TranslateActionRunner(transViewModel, 19);
        targetLive = new BindingState(0, actionRunner2);
        TranslateActionRunner actionRunner3 = new TranslateActionRunner(transViewModel, 20);
        loadingLive = new BindingState(0, actionRunner3);
        TranslateActionRunner actionRunner4 = new TranslateActionRunner(transViewModel, 3);
        errorLive = new BindingState(0, actionRunner4);
        TranslateActionRunner actionRunner5 = new TranslateActionRunner(transViewModel, 4);
        resultLive = new BindingState(0, actionRunner5);
        TranslateActionRunner actionRunner6 = new TranslateActionRunner(transViewModel, 5);
        progressLive = new BindingState(0, actionRunner6);
        TranslateActionRunner actionRunner7 = new TranslateActionRunner(transViewModel, 6);
        hintLive = new BindingState(0, actionRunner7);
        TranslateActionRunner actionRunner8 = new TranslateActionRunner(transViewModel, 7);
        enabledLive = new BindingState(0, actionRunner8);
        TranslateActionRunner actionRunner9 = new TranslateActionRunner(transViewModel, 8);
        visibleLive = new BindingState(0, actionRunner9);
        TranslateActionRunner actionRunner10 = new TranslateActionRunner(transViewModel, 9);
        textLive = new BindingState(0, actionRunner10);
        TranslateActionRunner actionRunner11 = new TranslateActionRunner(transViewModel, 10);
        selectionLive = new BindingState(0, actionRunner11);
        TranslateActionRunner actionRunner12 = new TranslateActionRunner(transViewModel, 13);
        countLive = new BindingState(0, actionRunner12);
        TranslateActionRunner actionRunner13 = new TranslateActionRunner(transViewModel, 14);
        modeLive = new BindingState(0, actionRunner13);
        TranslateActionRunner actionRunner14 = new TranslateActionRunner(transViewModel, 15);
        labelLive = new BindingState(0, actionRunner14);
        TranslateActionRunner actionRunner15 = new TranslateActionRunner(transViewModel, 16);
        colorLive = new BindingState(0, actionRunner15);
        TranslateActionRunner actionRunner16 = new TranslateActionRunner(transViewModel, 17);
        sizeLive = new BindingState(0, actionRunner16);
        TranslateActionRunner actionRunner17 = new TranslateActionRunner(transViewModel, 18);
        dirtyLive = new BindingState(0, actionRunner17);
    }
}
