/*
 * Exposes three BindingState wrappers over TransToggleAction on one TranslateViewModel3:
 * toggleLive swaps the languages, enableLive selects the source side and disableLive clears that
 * selection.
 */
package app.translate;

import app.base.BannerData;
import app.base.BindingState;

public final class TransToggleState extends BannerData {
    public final BindingState toggleLive;
    public final BindingState enableLive;
    public final BindingState disableLive;

    public TransToggleState(TranslateViewModel3 translateViewModel3) {
        toggleLive = new BindingState(0, new TransToggleAction(translateViewModel3, 0));
        enableLive = new BindingState(0, new TransToggleAction(translateViewModel3, 1));
        disableLive = new BindingState(0, new TransToggleAction(translateViewModel3, 2));
    }
}
