/*
 * Gson model of a configuration entry with an id, a name, a timeout in milliseconds and integer
 * tags, each read from the JSON key in its annotation; setters exist for all but id.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConfigResponse2 {

    /**
     * A key missing from the JSON leaves the initial value in place: 0 for timeoutMs and null for
     * the other three fields.
     */
    @SerializedName("snbr")
    @Nullable
    private final Integer id = null;

    @SerializedName("q79v")
    @Nullable
    private String name = null;

    @SerializedName("nryg")
    private long timeoutMs = 0L;

    @SerializedName("vfj4")
    @Nullable
    private List<Integer> tags = null;

    public final Integer getId() {
        return this.id;
    }

    public final long getTimeoutMs() {
        return this.timeoutMs;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setTags(List<Integer> list) {
        this.tags = list;
    }

    public final void setTimeoutMs(long j) {
        this.timeoutMs = j;
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public final List<Integer> getTags() {
        return this.tags;
    }

    public final String getName() {
        return this.name;
    }
}
