/*
 * Runs one banner ad session. buildRequest picks a renderer for the request's platform and starts
 * its load, isExpired decides whether to tear the session down, and release destroys that
 * renderer. The renderer chosen in buildRequest is the state all three methods share.
 */
package ads.mediation;

import app.model.AdRequestInfo;
import bridge.BannerCallback;

import java.util.HashMap;

public final class BannerLoader extends AbstractAdSession {
   public BaseAdAdapter currentRenderer;

   public BannerLoader(AdRequestInfo adInfo, double floorCpm, SaveListener waterfallListener) {
      super(adInfo, floorCpm, waterfallListener);
   }

   @Override
   public final boolean isExpired() {
      boolean expired = super.isExpired();
      // When the base session has expired, the renderer is told before release destroys it below.
      if (expired) {
         BaseAdAdapter renderer = this.currentRenderer;
         if (renderer != null) {
            renderer.onExpired();
         }
      }

      // Released unless the session is still valid and its renderer is not showing
      boolean released = true;
      if (!expired) {
         BaseAdAdapter renderer = this.currentRenderer;
         if (renderer != null && !renderer.isShowing()) {
            released = false;
         }
      }

      if (released) {
         this.release();
      }

      // Returns whether the session was released, not whether it expired.
      return released;
   }

   @Override
   public final void buildRequest(HashMap params) {
      AdRequestInfo info = this.adInfo;
      int platform = info.platform;
      // The callback points back at this session, so renderer events reach it.
      BannerCallback callback = new BannerCallback();
      callback.session = this;
      BaseAdAdapter renderer;
      // Platform 14 and any platform without a case both use StandardBannerAd, given 1 and 0
      // respectively.
      switch (platform) {
      case 4:
         renderer = new DirectBannerAd(callback);
         break;
      case 6:
         renderer = new PangleBannerHolder(callback);
         break;
      case 14:
         renderer = new StandardBannerAd(callback, 1);
         break;
      case 22:
         renderer = new ExpressBannerAd(callback);
         break;
      case 26:
         renderer = new NativeBannerAd(callback);
         break;
      default:
         renderer = new StandardBannerAd(callback, 0);
      }

      // The renderer is stored before load is called, so release and isExpired can reach it as
      // soon as loading starts.
      this.currentRenderer = renderer;
      params.put("type_banner", info.bannerType);
      renderer.load(info.unitId, info.placementId, params);
   }

   @Override
   public final void release() {
      BaseAdAdapter renderer = this.currentRenderer;
      if (renderer != null) {
         renderer.destroy();
      }

      // With both references cleared, a later isExpired finds no renderer and reports the session
      // as released.
      this.currentRenderer = null;
      this.adDelegate = null;
   }

   @Override
   public final void loadAd() {
   }
}
