/*
 * A Gson model for a remote switch. It defaults to enabled true, limit 0 and no strategy, and
 * keeps these values when the JSON omits a key. Getters exist only for strategy and enabled.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class RemoteFlagConfig {

    @SerializedName(value = "f6ws")
    private int limit = 0;

    @SerializedName(value = "qacr")
    private boolean enabled = true;

    @SerializedName(value = "vsn1")
    @Nullable
    private RemoteConfig.ConfigData strategy = null;

    public final RemoteConfig.ConfigData getStrategy() { return strategy; }

    public final boolean getEnabled() { return enabled; }
}
