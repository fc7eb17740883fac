/*
 * Gson model of one placement: "pd" holds its SubtitleItem list and "pc" its priority. Priority
 * reads 0 when the key is absent, and with no initializer the list stays null despite @NotNull.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlacementConfig {
    @SerializedName("pd")
    @NotNull
    private List<SubtitleItem> items;
    @SerializedName("pc")
    private int priority;

    @NotNull
    public final List<SubtitleItem> getItems() {
        return this.items;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override // java.lang.Object
    @NotNull
    public final String toString() {
        return "";
    }
}
