/*
 * Forwards each message to AdAnalyticsLogger under the String tag inherited from MessageCallback,
 * passing 3 where InfoLogCallback passes 1.
 */
package ads.mediation;

import app.dispatch.AdAnalyticsLogger;
import app.messages.MessageCallback;

public final class WarnLogCallback extends MessageCallback {
    public WarnLogCallback(Object obj, Object obj2, Object obj3) {
        super(obj, obj2, obj3);
    }

    @Override // app.messages.MessageCallback
    public final void onMessage(String str) {
        AdAnalyticsLogger.log((String) this.tag, str, 3);
    }
}
