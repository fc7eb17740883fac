/*
 * Zero-argument action bound to one EntityItem. Kind 0 copies the entity's title into the parent's
 * query state, and any other kind opens the parent's search menu.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageTitleUpdater implements Function0 {
    public final int kind;
    public final EntityItem owner;

    public PageTitleUpdater(EntityItem entityItem, int i) {
        this.kind = i;
        this.owner = entityItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EntityItem entityItem = this.owner;
        switch (this.kind) {
            case 0:
                String title = entityItem.entity.getTitle();
                // A null title leaves the query state as it was, and Unit is still returned.
                if (title != null) {
                    entityItem.parent.getQueryState().setValue(title);
                }
                return Unit.INSTANCE;
            default:
                entityItem.parent.showSearchMenu();
                return Unit.INSTANCE;
        }
    }
}
