// Stand-in for XXPermissions (com.hjq.permissions, not served by the registries the project uses):
// the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

/** Told which of the requested permissions were granted, and which were denied. */
public interface OnPermissionCallback {
    /** [allGranted] is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** [doNotAskAgain] is true when the system will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
