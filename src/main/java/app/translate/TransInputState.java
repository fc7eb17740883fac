package app.translate;

import app.base.BannerData;
import app.base.BindingState;

public final class TransInputState extends BannerData {
    public final BindingState inputLive;

    /**
     * inputLive is a BindingState over an ActionRunner (kind 0) on this item.
     */
    public TransInputState(HighlightedItem highlightedItem) {
        inputLive = new BindingState(0, new ActionRunner(highlightedItem, 0));
    }
}
