package app.feed;

import app.base.BannerData;
import app.base.BindingState;
import app.util6.ActionRunner;

public final class SearchResultHolder extends BannerData {
    public final BindingState items;

    /**
     * Items are bound through ActionRunner selector 28; FileListHolder uses 29.
     */
    public SearchResultHolder(SwitchPreferenceState switchPreferenceState) {
        ActionRunner delegate = new ActionRunner(switchPreferenceState, 28);
        items = new BindingState(0, delegate);
    }
}
