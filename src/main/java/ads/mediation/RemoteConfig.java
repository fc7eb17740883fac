/*
 * Gson model of the remote ad configuration: a status, an enabled flag, and a nested ConfigData
 * with placements, mediation entries and a strategy. Each class has only the implicit no-arg
 * constructor, which Gson uses, so a key missing from the JSON keeps the field's initializer
 * value. An explicit JSON null still overwrites non-primitive fields, even those marked @NotNull.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteConfig {

    @SerializedName("f6ws")
    private int status;
    /**
     * Null when "vsn1" is absent, so callers of getData must check it.
     */
    @SerializedName("vsn1")
    @Nullable
    private ConfigData data;
    /**
     * Defaults to true when "qacr" is absent, while status defaults to 0.
     */
    @SerializedName("qacr")
    private boolean enabled = true;

    @Nullable
    public final ConfigData getData() {
        return this.data;
    }

    /**
     * Payload under "vsn1"; each of its three parts is null when its key is missing.
     */
    public static final class ConfigData {
        @SerializedName("gjoq")
        @Nullable
        private List<PlacementItem> placements;
        @SerializedName("f90m")
        @Nullable
        private List<MediationConfig> mediations;
        @SerializedName("few9")
        @Nullable
        private StrategyConfig strategy;

        @Nullable
        public final List<MediationConfig> getMediations() {
            return this.mediations;
        }

        @Nullable
        public final List<PlacementItem> getPlacements() {
            return this.placements;
        }

        @Nullable
        public final StrategyConfig getStrategy() {
            return this.strategy;
        }
    }

    /**
     * One mediation entry: count defaults to 4 and name to an empty string when their keys are
     * absent. The "snbr" key name is shared with AdUnitConfig.count.
     */
    public static final class MediationConfig {
        @SerializedName("snbr")
        private int count = 4;
        @SerializedName("quet")
        @NotNull
        private String name = "";

        public final int getCount() {
            return this.count;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }
    }

    /**
     * Strategy under "few9". Absent keys leave mode 0, factor 1.0, floor -1.0 and version 1, and
     * leave the source list, targeting and floor list null.
     */
    public static final class StrategyConfig {
        @SerializedName("figt")
        @Nullable
        private List<SourceItem> sources;
        @SerializedName("z3uc")
        @Nullable
        private Targeting targeting;
        @SerializedName("kzeh")
        private int mode;
        @SerializedName("huh9")
        private double factor = 1.0;
        @SerializedName("o28z")
        @Nullable
        private List<PriceFloor> floors;
        @SerializedName("t7dn")
        private double floor = -1.0;
        @SerializedName("s4es")
        private int version = 1;

        @Nullable
        public final List<PriceFloor> getFloors() {
            return this.floors;
        }

        public final int getMode() {
            return this.mode;
        }

        @Nullable
        public final List<SourceItem> getSources() {
            return this.sources;
        }

        public final double getFactor() {
            return this.factor;
        }

        public final int getVersion() {
            return this.version;
        }

        @Nullable
        public final Targeting getTargeting() {
            return this.targeting;
        }
    }

    /**
     * Named source whose priority reads 0 when "gmn8" is absent. PriceFloor and PlacementItem use
     * the same "gmn8" key name, each with its own default.
     */
    public static final class SourceItem {
        @SerializedName("b1oj")
        @NotNull
        private String sourceName = "";
        @SerializedName("gmn8")
        private int priority;

        public final int getPriority() {
            return this.priority;
        }

        @NotNull
        public final String getSourceName() {
            return this.sourceName;
        }
    }

    /**
     * Targeting rules: label and keywords may be null, and priority is -1 when "olof" is absent.
     */
    public static final class Targeting {
        @SerializedName("qzdn")
        @Nullable
        private String label;
        @SerializedName("olof")
        private int priority = -1;
        @SerializedName("dam9")
        @Nullable
        private List<String> keywords;

        @Nullable
        public final String getLabel() {
            return this.label;
        }

        public final int getPriority() {
            return this.priority;
        }

        @Nullable
        public final List<String> getKeywords() {
            return this.keywords;
        }
    }

    /**
     * Price floor entry: priority and all three prices start at -1, so a floor missing "y6n2"
     * returns -1.0 from getMinPrice; name defaults to an empty string.
     */
    public static final class PriceFloor {
        @SerializedName("gmn8")
        private int priority = -1;
        @SerializedName("k2kr")
        @NotNull
        private String name = "";
        @SerializedName("yeba")
        private double avgPrice = -1.0;
        @SerializedName("shzw")
        private double maxPrice = -1.0;
        @SerializedName("y6n2")
        private double minPrice = -1.0;

        @NotNull
        public final String getName() {
            return this.name;
        }

        public final double getMinPrice() {
            return this.minPrice;
        }

        public final int getPriority() {
            return this.priority;
        }
    }

    /**
     * Placement entry: priority and weight default to 2, order to 0 and token to an empty string.
     * Its serialized name "efbl" is also the map key that AdMobAppOpenAdapter.loadAd and
     * BaseBidAdapter.requestC2SToken read a token from.
     */
    public static final class PlacementItem {
        @SerializedName("gmn8")
        private int priority = 2;
        @SerializedName("og8r")
        @Nullable
        private List<AdUnitConfig> units;
        @SerializedName("lgud")
        private int weight = 2;
        @SerializedName("efbl")
        @NotNull
        private String token = "";
        @SerializedName("xmfp")
        private int order;

        public final int getPriority() {
            return this.priority;
        }

        @Nullable
        public final List<AdUnitConfig> getUnits() {
            return this.units;
        }

        public final int getWeight() {
            return this.weight;
        }

        @NotNull
        public final String getToken() {
            return this.token;
        }

        public final int getOrder() {
            return this.order;
        }
    }

    /**
     * Ad unit settings under a PlacementItem's "og8r" list. Absent keys give count 4 and priority
     * 2; every other number reads 0, including timeout as a long and weight as a double, and
     * unitId is empty.
     */
    public static final class AdUnitConfig {
        @SerializedName("vrwj")
        @NotNull
        private String unitId = "";
        @SerializedName("g4e4")
        private int retryCount;
        @SerializedName("x5zg")
        private int maxDepth;
        @SerializedName("s88i")
        private double weight;
        @SerializedName("f6qu")
        private long timeout;
        @SerializedName("snbr")
        private int count = 4;
        @SerializedName("mumq")
        private int limit;
        @SerializedName("b8hp")
        private int batchSize;
        @SerializedName("r945")
        private int intervalMs;
        @SerializedName("mpfs")
        private int delayMs;
        @SerializedName("rd7b")
        private int priority = 2;

        public final int getRetryCount() {
            return this.retryCount;
        }

        public final int getMaxDepth() {
            return this.maxDepth;
        }

        public final double getWeight() {
            return this.weight;
        }

        public final long getTimeout() {
            return this.timeout;
        }

        @NotNull
        public final String getUnitId() {
            return this.unitId;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final int getCount() {
            return this.count;
        }

        public final int getLimit() {
            return this.limit;
        }

        public final int getDelayMs() {
            return this.delayMs;
        }

        public final int getIntervalMs() {
            return this.intervalMs;
        }

        public final int getBatchSize() {
            return this.batchSize;
        }
    }

}
