package ads.mediation;

public final class AdShowGate {
    public final IconItem state;

    public AdShowGate(IconItem iconItem) {
        this.state = iconItem;
    }

    /**
     * False unless the item is enabled and visible, and always false for type 22; otherwise starts
     * AdLockState and returns true without awaiting it.
     */
    public final boolean shouldShow(int i) {
        IconItem iconItem = this.state;
        if (iconItem.enabled && iconItem.visible) {
            if (i == 22) {
                return false;
            }
            Lb.e0_2 scope = Lb.e0_2.n;
            Sb.e_2 dispatcher = Lb.P_2.a;
            Lb.G_2.x(scope, Qb.o_2.a, null, new AdLockState(this.state, null, 0), 2);
            return true;
        }
        return false;
    }
}
