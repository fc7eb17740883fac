/*
 * Carries one bid: its price, ad markup, metadata wrapper and an optional tracker, plus a network
 * id that is set after construction.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BidInfo {
   @NotNull
   public final String markup;
   public final double price;
   @Nullable
   public final BidTracker tracking;
   @NotNull
   public final ObserverWrapper metadata;
   /** The mediation's id of the ad network that made the bid; 0 when not known. */
   public int networkId;

   public BidInfo(double price, @NotNull String markup, @NotNull ObserverWrapper metadata, @Nullable BidTracker tracking) {
      super();
      this.price = price;
      this.markup = markup;
      this.metadata = metadata;
      this.tracking = tracking;
   }

   public BidInfo(double price, ObserverWrapper metadata) {
      // The short form passes an empty markup and a null tracker.
      this(price, "", metadata, null);
   }
}
