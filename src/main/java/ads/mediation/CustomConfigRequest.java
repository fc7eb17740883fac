/*
 * A Gson model holding one timestamp under the key "nryg". Equality, hashing and toString all
 * depend on that value alone, so two requests with the same timestamp are equal.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import app.util.Utils;

public final class CustomConfigRequest {

    /**
     * A primitive, so it stays 0 when the JSON omits the key.
     */
    @SerializedName(value = "nryg")
    private long updateTime;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomConfigRequest)) {
            return false;
        }
        CustomConfigRequest request = (CustomConfigRequest) other;
        return this.updateTime == request.updateTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.updateTime);
    }

    @Override
    public final String toString() {
        return Utils.appendAndBuild(new StringBuilder("CustomConfigReq(updateTime="), updateTime, ')');
    }
}
