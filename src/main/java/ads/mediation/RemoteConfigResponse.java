/*
 * A Gson model for a remote config reply: an optional list of ad unit entries and one optional
 * detail object, with each field mapped to a short JSON key. Both nested classes are plain holders
 * whose setters store values directly and whose toString returns an empty string. The constructors
 * that take an int ignore it and leave every field at its default.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteConfigResponse {

    @SerializedName(value = "awkg")
    @Nullable
    private List<AdUnitConfig> adUnits;

    @SerializedName(value = "x2z7")
    @Nullable
    private AdConfigDetail extra;

    public RemoteConfigResponse() {}

    public final List getAdUnits() {
        return this.adUnits;
    }

    public final void setExtra(AdConfigDetail detail) {
        this.extra = detail;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible
     * through getAdUnits.
     */
    public final void setAdUnits(ArrayList arrayList) {
        this.adUnits = arrayList;
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * The argument is ignored, and fields stay at their defaults as with the no-arg constructor.
     */
    public RemoteConfigResponse(int i) {}

    /**
     * One ad unit entry. When the JSON omits a key, priority, weight and timestamp stay 0 and
     * price stays null.
     */
    public static final class AdUnitConfig {

        @SerializedName(value = "yq74")
        @Nullable
        private String unitId;

        @SerializedName(value = "f6qu")
        private long timestamp;

        @SerializedName(value = "hboy")
        @Nullable
        private String placement;

        /**
         * The key "nf0a" is also used by AdConfigDetail, where it maps to delay. The same key
         * means different fields in the two classes.
         */
        @SerializedName(value = "nf0a")
        private int weight;

        /**
         * The key "jlgw" likewise maps to retries in AdConfigDetail.
         */
        @SerializedName(value = "jlgw")
        private int priority;

        /**
         * Boxed so that a missing price stays null and can be told apart from 0.0. setPrice
         * autoboxes its double.
         */
        @SerializedName(value = "vgtc")
        @Nullable
        private Double price;

        @SerializedName(value = "zqin")
        @NotNull
        private String currency = "";

        public final void setPrice(double v) {
            this.price = v;
        }

        public final void setPriority(int v) {
            this.priority = v;
        }

        public final void setTimestamp(long v) {
            this.timestamp = v;
        }

        public final void setUnitId(String v) {
            this.unitId = v;
        }

        public final void setWeight(int v) {
            this.weight = v;
        }

        public final void setPlacement(String v) {
            this.placement = v;
        }

        public final void setCurrency(String v) {
            this.currency = v;
        }

        @Override
        public final String toString() {
            return "";
        }
    }

    /**
     * The detail part of the reply. requestCount has no setter and is changed here only by
     * resetRequestCount, which sets it to 0.
     */
    public static final class AdConfigDetail {

        @SerializedName(value = "gjwx")
        private int status;

        @SerializedName(value = "wh4a")
        @Nullable
        private String url;

        @SerializedName(value = "qpnw")
        @Nullable
        private String title;

        @SerializedName(value = "f26p")
        @Nullable
        private String body;

        @SerializedName(value = "nf0a")
        private int delay;

        @SerializedName(value = "jlgw")
        private int retries;

        @SerializedName(value = "v222")
        @Nullable
        private String token;

        @SerializedName(value = "wled")
        @Nullable
        private String region;

        @SerializedName(value = "y5ln")
        @Nullable
        private String scene;

        @SerializedName(value = "i2k0")
        @Nullable
        private String format;

        @SerializedName(value = "rtnj")
        @Nullable
        private String fallback;

        @SerializedName(value = "aktr")
        @Nullable
        private String sceneId;

        @SerializedName(value = "by59")
        private int requestCount;

        /**
         * The same key, "efbl", is what BannerAdapter2 reads from its params map into extraData.
         */
        @SerializedName(value = "efbl")
        @Nullable
        private String sign;

        /**
         * startTime and endTime have no setters in this class, so they get values only when Gson
         * fills them. They stay 0 when the key is missing.
         */
        @SerializedName(value = "vqce")
        private long startTime;

        @SerializedName(value = "td3x")
        private long endTime;

        @SerializedName(value = "owzv")
        private int sort;

        public AdConfigDetail() {}

        public final void setSort(int v) {
            this.sort = v;
        }

        public final void setToken(String v) {
            this.token = v;
        }

        public final void resetRequestCount() {
            this.requestCount = 0;
        }

        public final void setScene(String v) {
            this.scene = v;
        }

        public final void setRetries(int v) {
            this.retries = v;
        }

        public final void setFormat(String v) {
            this.format = v;
        }

        public final void setStatus(int v) {
            this.status = v;
        }

        public final void setSceneId(String v) {
            this.sceneId = v;
        }

        public final void setDelay(int v) {
            this.delay = v;
        }

        public final void setTitle(String v) {
            this.title = v;
        }

        public final void setFallback(String v) {
            this.fallback = v;
        }

        public final void setBody(String v) {
            this.body = v;
        }

        public final void setRegion(String v) {
            this.region = v;
        }

        @Override
        public final String toString() {
            return "";
        }

        /**
         * The argument is ignored, as in the outer class's int constructor.
         */
        public AdConfigDetail(int i) {}
    }
}
