/*
 * Computes two storage paths once, during class initialization. appDataPath is built from the
 * external storage root, segments added by e_2.w, a separator and the package name, with no
 * trailing separator. iconPath uses the app's external "icon" files directory and otherwise falls
 * back to a path under appDataPath.
 */
package app.storage;

import android.os.Environment;

import com.mbridge.msdk.video.bt.component.e_2;
import com.tools.web.hi.browser.app.BaseApplication;

import app.util2.AppUtils;

import app.data.ApplicationState;

import java.io.File;

import app.util.Utils;

public abstract class StoragePaths {
    public static final String appDataPath;
    public static final String iconPath;

    static {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String separator = File.separator;
        e_2.w(builder, separator, "Android", separator, "data");
        StringBuilder append = builder.append(separator);
        ApplicationState applicationState = BaseApplication.appState;
        // AppUtils.getApplication() must already return the application when this class is first
        // touched; otherwise class initialization fails.
        appDataPath = append.append(AppUtils.getApplication().getPackageName()).toString();
        // Android returns null here when shared storage is not available, which leads to the
        // fallback.
        File externalFilesDir = AppUtils.getApplication().getExternalFilesDir("icon");
        String absolutePath;
        // Falls back to <appDataPath>/icon when the external files dir is unavailable
        iconPath = (externalFilesDir == null || (absolutePath = externalFilesDir.getAbsolutePath()) == null) ? Utils.concat3(appDataPath, separator, "icon") : absolutePath;
    }
}
