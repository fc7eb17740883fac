/*
 * Builds ad load results through a lazily created platform bridge, and checks whether a loaded ad
 * has an id and usable content.
 */
package ads.mediation;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.browser.ads.ServiceProvider;

public abstract class AdResponseUtils {
   /**
    * The provider runs only on the first getValue call, and createAd casts the value it returns to
    * AdPlatformBridge.
    */
   public static final Lazy adProviderLazy = LazyKt.lazy(new ServiceProvider(28));

   public static AdLoadResult createAd(Object source, AdPlatform platform, AdConfig2 config) {
      // Returns whatever the bridge's createAdapter gives, null included, so callers must handle a
      // null result.
      AdLoadResult parsed = ((AdPlatformBridge) adProviderLazy.getValue()).createAdapter(source, platform, config);
      AdLoadResult result;
      if (parsed == null) {
         result = null;
      } else {
         result = parsed;
      }

      return result;
   }

   // Valid when the id is set and not "null", and at least one content field is non-blank
   public static boolean isValidAd(AdLoadResult ad) {
      String id = ad.id;
      boolean valid;
      // Example: an id of "NULL" fails the case-insensitive check. An id of "a1" with an html of "
      // " falls through to the image and video checks.
      if (id != null && id.length() != 0 && !"null".equalsIgnoreCase(ad.id)) {
         String html = ad.html;
         String imageUrl = ad.imageUrl;
         String videoUrl = ad.videoUrl;
         if (html != null && !StringsKt.isBlank(html)) {
            valid = true;
         } else if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
            valid = true;
         } else {
            valid = videoUrl != null && !StringsKt.isBlank(videoUrl);
         }
      } else {
         valid = false;
      }

      return valid;
   }
}
