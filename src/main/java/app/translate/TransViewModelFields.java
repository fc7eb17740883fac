package app.translate;

import app.base.BannerData;
import app.base.BindingState;

/**
 * Each field is a BindingState backed by an ActionRunner on the same view model, and the int picks
 * the runner's action.
 */
public final class TransViewModelFields extends BannerData {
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
     * Codes do not follow field order: targetLive is 19, loadingLive 20 and countLive 13, while 0,
     * 1, 11 and 12 are not used here. Changing a code puts a different action behind that field,
     * so keep each pairing as it is.
     */
    public TransViewModelFields(TranslateViewModel2 transViewModel) {
        ActionRunner actionRunner = new ActionRunner(transViewModel, 2);
        sourceLive = new BindingState(0, actionRunner);
        ActionRunner actionRunner2 = new ActionRunner(transViewModel, 19);
        targetLive = new BindingState(0, actionRunner2);
        ActionRunner actionRunner3 = new ActionRunner(transViewModel, 20);
        loadingLive = new BindingState(0, actionRunner3);
        ActionRunner actionRunner4 = new ActionRunner(transViewModel, 3);
        errorLive = new BindingState(0, actionRunner4);
        ActionRunner actionRunner5 = new ActionRunner(transViewModel, 4);
        resultLive = new BindingState(0, actionRunner5);
        ActionRunner actionRunner6 = new ActionRunner(transViewModel, 5);
        progressLive = new BindingState(0, actionRunner6);
        ActionRunner actionRunner7 = new ActionRunner(transViewModel, 6);
        hintLive = new BindingState(0, actionRunner7);
        ActionRunner actionRunner8 = new ActionRunner(transViewModel, 7);
        enabledLive = new BindingState(0, actionRunner8);
        ActionRunner actionRunner9 = new ActionRunner(transViewModel, 8);
        visibleLive = new BindingState(0, actionRunner9);
        ActionRunner actionRunner10 = new ActionRunner(transViewModel, 9);
        textLive = new BindingState(0, actionRunner10);
        ActionRunner actionRunner11 = new ActionRunner(transViewModel, 10);
        selectionLive = new BindingState(0, actionRunner11);
        ActionRunner actionRunner12 = new ActionRunner(transViewModel, 13);
        countLive = new BindingState(0, actionRunner12);
        ActionRunner actionRunner13 = new ActionRunner(transViewModel, 14);
        modeLive = new BindingState(0, actionRunner13);
        ActionRunner actionRunner14 = new ActionRunner(transViewModel, 15);
        labelLive = new BindingState(0, actionRunner14);
        ActionRunner actionRunner15 = new ActionRunner(transViewModel, 16);
        colorLive = new BindingState(0, actionRunner15);
        ActionRunner actionRunner16 = new ActionRunner(transViewModel, 17);
        sizeLive = new BindingState(0, actionRunner16);
        ActionRunner actionRunner17 = new ActionRunner(transViewModel, 18);
        dirtyLive = new BindingState(0, actionRunner17);
    }
}
