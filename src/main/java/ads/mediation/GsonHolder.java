/*
 * A single shared Gson instance; Gson is thread-safe, so callers can reuse it.
 */
package ads.mediation;

public abstract class GsonHolder {

    public static final com.google.gson.Gson gson = new com.google.gson.Gson();
}
