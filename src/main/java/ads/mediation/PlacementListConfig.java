/*
 * A Gson model with two lists of placement configs: banners under "pk" and interstitials under
 * "pl". The getters return the stored lists as they are, and toString returns an empty string.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlacementListConfig extends ConfigBase {

    @SerializedName(value = "pk")
    @NotNull
    private List<PlacementConfig> banners;

    @SerializedName(value = "pl")
    @NotNull
    private List<PlacementConfig> interstitials;

    public final List getBanners() {
        return this.banners;
    }

    public final List getInterstitials() {
        return this.interstitials;
    }

    @Override
    public final String toString() {
        return "";
    }
}
