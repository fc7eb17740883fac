/*
 * Gson model of a config response: the "ph" array becomes adSources and the "pi" array becomes
 * placements. Neither field has an initializer, so a response lacking a key leaves that list null
 * despite @NotNull.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConfigResponse3 extends ConfigResponseBase {
    @SerializedName("ph")
    @NotNull
    private List<ConfigPair> adSources;
    @SerializedName("pi")
    @NotNull
    private List<PlacementConfig> placements;

    @NotNull
    public final List<ConfigPair> getAdSources() {
        return this.adSources;
    }

    @NotNull
    public final List<PlacementConfig> getPlacements() {
        return this.placements;
    }

    @Override // java.lang.Object
    @NotNull
    public final String toString() {
        return "";
    }
}
