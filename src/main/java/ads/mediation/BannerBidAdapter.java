/*
 * Adapts a banner adapter to bidding. A token request succeeds only when a loaded store config is
 * registered under this adapter's bid token.
 */
package ads.mediation;

import android.content.Context;

import com.openmediation.sdk.api.tradplusCustom.BannerAdapter;
import com.openmediation.sdk.y1$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class BannerBidAdapter extends BaseBidAdapter {
   public final String placementId;

   public BannerBidAdapter(BannerAdapter adapter, String placementId) {
      super(adapter);
      this.placementId = placementId;
   }

   @Override
   public final boolean isAdReady() {
      return this.ready;
   }

   @Override
   public final void requestC2SToken(Context context, Map map, Map localExtras, TPBaseAdapter.OnC2STokenListener listener) {
      super.requestC2SToken(context, map, localExtras, listener);
      // Looks up the config by bidToken in the shared registry map. A missing entry yields null,
      // which takes the failure branch.
      StoreConfig config = (StoreConfig) ((HashMap) AdRegistry.instance.configs).get(this.bidToken);
      boolean valid = config != null && config.loaded;
      if (valid && config != null) {
         config.requestToken(new y1$a(this, listener));
      } else {
         // On failure the ready flag is cleared, so isAdReady reports false. The listener, when
         // one is given, gets an empty code and the message "bid failed".
         this.ready = false;
         if (listener != null) {
            listener.onC2SBiddingFailed("", "bid failed");
         }
      }
   }
}
