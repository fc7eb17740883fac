package ads.mediation;

import app.common.IdHolder;

/**
 * Id holder for the app-open ad type. Open carries id 5.
 */
public final class OpenAdType extends IdHolder {
    public static final OpenAdType Open = new OpenAdType(5);

    public OpenAdType(int i) {
        super(i);
    }
}
