/*
 * Presents a SessionListener as a FrameSource, forwarding config and timestamp on each call and
 * reporting no flags.
 */
package media.surface;

import app.compat.ConfigValue;
import app.compat.SessionListener;
import app.util.FrameSource;

public final class FrameSourceAdapter implements FrameSource {
    public final SessionListener source;

    public FrameSourceAdapter(SessionListener sessionListener) {
        this.source = sessionListener;
    }

    @Override // app.util.FrameSource
    public final ConfigValue getConfig() {
        return this.source.getConfig();
    }

    @Override // app.util.FrameSource
    public final int getFlags() {
        // Fixed at 0 whatever the listener's state.
        return 0;
    }

    @Override // app.util.FrameSource
    public final long getTimestamp() {
        return this.source.getTimestamp();
    }
}
