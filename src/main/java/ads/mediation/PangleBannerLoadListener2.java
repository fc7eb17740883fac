/*
 * Receives Pangle banner load results for one of two owners, chosen by kind: 0 for a
 * PangleBannerHolder and 1 for a PangleBannerLoader. Each callback casts the owner according to
 * kind, so the kind a constructor sets always matches the owner type it stores.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

import pangleads.PangleBannerLoader;

public final class PangleBannerLoadListener2 implements PAGBannerAdLoadListener {
   public final int kind;
   public final Object owner;

   public PangleBannerLoadListener2(String slotId, PangleBannerHolder holder) {
      this.kind = 0;
      this.owner = holder;
   }

   public PangleBannerLoadListener2(PangleBannerLoader loader) {
      this.kind = 1;
      this.owner = loader;
   }

   @Override
   public final void onAdLoaded(Object loaded) {
      switch(this.kind) {
      case 0:
         PAGBannerAd ad = (PAGBannerAd)loaded;
         PangleBannerHolder holder = (PangleBannerHolder)this.owner;
         holder.bannerAd = ad;
         holder.onLoaded();
         break;
      default:
         PAGBannerAd bannerView = (PAGBannerAd)loaded;
         PangleBannerLoader loader = (PangleBannerLoader)this.owner;
         // The loader's renderer becomes the ad's interaction listener, and the Pangle view is
         // added through the renderer. The value returned by the success callback is cast to
         // MediationBannerAdCallback and kept on the renderer.
         bannerView.setAdInteractionListener(loader.bannerAd);
         PangleBannerAd renderer = loader.bannerAd;
         renderer.z.addView(bannerView.getBannerView());
         renderer.y = (MediationBannerAdCallback)renderer.u.onSuccess(renderer);
      }

   }

   @Override
   public final void onError(int code, String message) {
      switch(this.kind) {
      case 0:
         ((PangleBannerHolder)this.owner).onLoadFailed(code, message);
         break;
      default:
         // The Pangle code and message become an AdMob AdError, which is passed to onFailure
         // through the loader's renderer.
         AdError error = PangleConstants.createSdkError(code, message);
         error.toString();
         ((PangleBannerLoader)this.owner).bannerAd.u.onFailure(error);
      }

   }
}
