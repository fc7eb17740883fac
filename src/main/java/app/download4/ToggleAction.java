/*
 * Zero-argument actions on a tab item, chosen by kind. Kind 0 flips the sibling flag under
 * conditions, and any other kind flips the expanded flag and refreshes the parent's selection.
 */
package app.download4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final TabItem owner;

    public ToggleAction(TabItem owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                TabItem item = this.owner;
                // Acts only when the entity status is 0 or 4 and the item has at least two pages;
                // otherwise nothing changes.
                if ((item.getEntity().getStatus() == 0 || item.getEntity().getStatus() == 4) && item.getPages().size() > 1) {
                    if (!(Boolean) item.getHasSiblings().d()) {
                        item.getHasSiblings().k(Boolean.TRUE);
                    } else {
                        item.getHasSiblings().k(Boolean.FALSE);
                    }

                    // The parent's item count is touched only for the last item: index 4 in a list
                    // of 5 qualifies, index 3 does not.
                    if (item.getIndex() == item.getParent().getItems().size() - 1) {
                        item.getParent().getItemCount().l(1);
                    }
                }

                result = Unit.INSTANCE;
                break;
            default:
                TabItem target = this.owner;
                // The expanded value is read, negated and written back before the parent
                // refreshes.
                target.getExpanded().k(!(Boolean) target.getExpanded().d());
                target.getParent().refreshSelection();
                result = Unit.INSTANCE;
        }

        return result;
    }
}
