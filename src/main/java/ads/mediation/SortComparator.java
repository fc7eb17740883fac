/*
 * Orders ad requests, prices, trackers or bid pairs, depending on the kind passed in. The kind
 * selects both the element type the comparator casts to and the sort direction. Elements must
 * match the kind, or the casts throw ClassCastException. Ordering uses Kotlin compareValues, where
 * null sorts before any value.
 */
package ads.mediation;

import app.model.AdRequestInfo;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.Pair;

public final class SortComparator implements Comparator {
   public final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Kinds 0, 5 and 6 sort AdRequestInfo by priority, highest first, so priorities 1, 3, 2
      // become 3, 2, 1.
      switch(this.kind) {
      case 0:
         return ComparisonsKt.compareValues(((AdRequestInfo)second).priority, ((AdRequestInfo)first).priority);
      case 1:
         // Kinds 1 and 2 sort boxed Doubles highest first, so a null Double lands last.
         return ComparisonsKt.compareValues((Double)second, (Double)first);
      case 2:
         return ComparisonsKt.compareValues((Double)second, (Double)first);
      case 3:
         // Kinds 3 and 4 sort BidTrackers by score, highest first.
         return ComparisonsKt.compareValues(((BidTracker)second).getScore(), ((BidTracker)first).getScore());
      case 4:
         return ComparisonsKt.compareValues(((BidTracker)second).getScore(), ((BidTracker)first).getScore());
      case 5:
         return ComparisonsKt.compareValues(((AdRequestInfo)second).priority, ((AdRequestInfo)first).priority);
      case 6:
         return ComparisonsKt.compareValues(((AdRequestInfo)second).priority, ((AdRequestInfo)first).priority);
      case 7:
         // Kinds 7 to 12 and 14 to 17 sort by priority, lowest first, so 1, 3, 2 become 1, 2, 3.
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 8:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 9:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 10:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 11:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 12:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 13: {
         // Elements are Pairs, and the second value is cast to AdRequestInfo. A missing bidInfo
         // counts as price 0.0, so unbid entries come after any positive price in this descending
         // order.
         BidInfo secondBid = ((AdRequestInfo)((Pair)second).getSecond()).bidInfo;
         Double secondPrice = secondBid != null ? secondBid.price : 0.0D;
         BidInfo firstBid = ((AdRequestInfo)((Pair)first).getSecond()).bidInfo;
         return ComparisonsKt.compareValues(secondPrice, firstBid != null ? firstBid.price : 0.0D);
      }
      case 14:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 15:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 16:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      case 17:
         return ComparisonsKt.compareValues(((AdRequestInfo)first).priority, ((AdRequestInfo)second).priority);
      // Works the same as kind 13: pairs are ordered by bid price, highest first, and a missing
      // bid counts as 0.0.
      case 18: {
         BidInfo secondBid = ((AdRequestInfo)((Pair)second).getSecond()).bidInfo;
         Double secondPrice = secondBid != null ? secondBid.price : 0.0D;
         BidInfo firstBid = ((AdRequestInfo)((Pair)first).getSecond()).bidInfo;
         return ComparisonsKt.compareValues(secondPrice, firstBid != null ? firstBid.price : 0.0D);
      }
      default:
         // Any other kind, negative values included, sorts by price (the eCPM), highest first.
         return ComparisonsKt.compareValues(((AdRequestInfo)second).price, ((AdRequestInfo)first).price);
      }
   }
}
