/*
 * Describes a native ad image only by URI. getDrawable always returns null, and getUri returns the
 * public uri field, which stays null until a caller sets it. The scale is fixed at 1.
 */
package mediation.vungle;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * 功能：原生广告图片
 * <p>
 * 描述：表示Vungle原生广告中的图片
 */
public final class NativeImage extends NativeAd.Image {

    // 图片URI
    public Uri uri;

    public NativeImage() {
    }

    @Override
    public Drawable getDrawable() {
        // 只提供URI，不提供Drawable
        return null;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1;
    }

}
