/*
 * Holds two BindingState2 values for one FileItem, each wrapping a ViewClickHandler on that item
 * with kind 0 or 1.
 */
package app.media3;

import app.base.BannerData;
import app.base.BindingState2;

public final class ItemActions extends BannerData {
    public final BindingState2 primary;
    public final BindingState2 secondary;

    public ItemActions(FileItem item) {
        primary = new BindingState2(0,
            new ViewClickHandler(item, 0));
        secondary = new BindingState2(0,
            new ViewClickHandler(item, 1));
    }
}
