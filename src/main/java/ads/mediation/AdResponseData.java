/*
 * Gson model of a server response whose JSON keys are given by the SerializedName annotations. Of
 * its five fields only the nested AdBidResponse is exposed, through getData, which returns null
 * when that key was absent.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AdResponseData {

    @SerializedName("vsn1")
    @Nullable
    private AdBidResponse data;

    @SerializedName("code")
    private int code;

    @SerializedName("anry")
    @Nullable
    private String message;

    @SerializedName("qacr")
    private boolean success;

    @SerializedName("k2kr")
    @Nullable
    private String errorMessage;

    public final AdBidResponse getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        return "";
    }
}
