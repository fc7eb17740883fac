/*
 * Forwards each message to AdAnalyticsLogger under the String tag inherited from MessageCallback,
 * with code 1; WarnLogCallback passes 3 instead.
 */
package ads.mediation;

import app.dispatch.AdAnalyticsLogger;
import app.messages.MessageCallback;

public final class InfoLogCallback extends MessageCallback {
    public InfoLogCallback(Object obj, Object obj2, Object obj3) {
        super(obj, obj2, obj3);
    }

    @Override // app.messages.MessageCallback
    public final void onMessage(String str) {
        AdAnalyticsLogger.log((String) this.tag, str, 1);
    }
}
