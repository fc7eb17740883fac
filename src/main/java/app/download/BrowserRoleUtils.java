/*
 * Static one-call wrappers around Android framework methods. They check, request and probe the
 * browser role through RoleManager, create an ImageWriter, set a view's transition visibility and
 * an intent's identifier, set an audio capture policy, save ViewPager2 styleable attribute data
 * and start two foreground services. Each method forwards its arguments and adds fixed values
 * where the framework call needs more. The caller supplies every receiver object, and no state is
 * kept between calls.
 */
package app.download;

import android.app.Notification;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.ImageWriter;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.download.DownloadForegroundService;
import com.tools.web.hi.browser.push.ForegroundService;

public abstract class BrowserRoleUtils {
    public static boolean isBrowserRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld("android.app.role.BROWSER");
    }

    /**
     * Only the intent is returned; the caller has to launch it and handle the user's answer.
     */
    public static Intent createBrowserRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent("android.app.role.BROWSER");
    }

    public static ImageWriter newImageWriter(Surface surface) {
        return ImageWriter.newInstance(surface, 2, 35);
    }

    public static void setTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static void setIntentIdentifier(Intent intent, String str) {
        intent.setIdentifier(str);
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void saveStyleableAttributes(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Both trailing arguments are passed as 0.
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }

    public static void startDownloadForeground(DownloadForegroundService downloadForegroundService, int i, Notification notification) {
        downloadForegroundService.startForeground(i, notification, 1);
    }

    public static void startPushForeground(ForegroundService foregroundService, Notification notification) {
        // The notification id is fixed at 900 here, while startDownloadForeground takes its id
        // from the caller.
        foregroundService.startForeground(900, notification, 1);
    }

    public static boolean isBrowserRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable("android.app.role.BROWSER");
    }
}
