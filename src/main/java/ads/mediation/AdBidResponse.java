/*
 * Holds a bid response that Gson fills from the JSON keys bid, cur, bidid and gxde. Any of these
 * fields may be absent, and only the bid item and the currency can be read back.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AdBidResponse {
   @SerializedName("bid")
   @Nullable
   private BidItem bid;
   @SerializedName("cur")
   @Nullable
   private String currency;
   @SerializedName("bidid")
   @Nullable
   private String bidId;
   @SerializedName("gxde")
   @Nullable
   private String adId;

   public final BidItem getBid() {
      return this.bid;
   }

   public final String getCurrency() {
      return this.currency;
   }

   @Override
   public final String toString() {
      return "";
   }
}
