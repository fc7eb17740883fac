package ads.mediation;

import app.common.IdHolder;

/**
 * Id holder for the app-open ad type. Open carries id 5.
 */
public final class OpenAdType extends IdHolder {
    public static final OpenAdType Open = new OpenAdType(5);
    /** The type the app-open slots look up their own by (forKey). */
    public static final OpenAdType openType = Open;

    public OpenAdType(int i) {
        super(i);
    }

    /** The ad type of the slot with this key: every app-open slot shows this one type. */
    public final OpenAdType forKey(String key) {
        return this;
    }
}
