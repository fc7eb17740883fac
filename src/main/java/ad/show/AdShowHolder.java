/*
 * Immutable bundle of a shared request, an auto-show flag and a show callback, each set once by
 * the constructor.
 */
package ad.show;

import app.listener.ShowCallback;

import shared.SharedHolder;

public final class AdShowHolder {

    public final SharedHolder request;

    public final boolean autoShow;

    public final ShowCallback callback;

    public AdShowHolder(SharedHolder request, boolean autoShow, ShowCallback callback) {
        this.request = request;
        this.autoShow = autoShow;
        this.callback = callback;
    }
}
