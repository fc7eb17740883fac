/*
 * Holds a pair of strings that Gson reads from the JSON keys pa and pb, exposed through two
 * getters.
 */
package ads.mediation;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ConfigPair {
   @SerializedName("pa")
   @NotNull
   private String primaryKey;
   @SerializedName("pb")
   @NotNull
   private String secondaryKey;

   public final String getPrimaryKey() {
      return this.primaryKey;
   }

   public final String getSecondaryKey() {
      return this.secondaryKey;
   }

   @Override
   public final String toString() {
      return "";
   }
}
