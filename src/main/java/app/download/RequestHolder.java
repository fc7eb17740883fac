package app.download;

/**
 * Mutable request state shared by reference; DisableOptionCoroutine invokes its callback.
 */
public final class RequestHolder {
    public ResultCallback callback;
    public boolean enabled;
    public String url;
}
