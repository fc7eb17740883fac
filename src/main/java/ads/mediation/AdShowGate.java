/*
 * Decides from an IconItem's enabled and visible flags whether a show may go ahead.
 */
package ads.mediation;

public final class AdShowGate {
    public final IconItem state;

    public AdShowGate(IconItem iconItem) {
        this.state = iconItem;
    }

    /**
     * Returns true only when the item is enabled and visible and i is not 22; in that case an
     * AdLockState for the item is first handed to Lb.G_2.x on the main dispatcher. For example, i
     * = 4 with both flags set gives true.
     */
    public final boolean shouldShow(int i) {
        IconItem iconItem = this.state;
        if (iconItem.enabled && iconItem.visible) {
            if (i == 22) {
                return false;
            }
            kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            Lb.G_2.x(scope, kotlinx.coroutines.Dispatchers.getMain(), null, new AdLockState(this.state, null, 0), 2);
            return true;
        }
        return false;
    }
}
