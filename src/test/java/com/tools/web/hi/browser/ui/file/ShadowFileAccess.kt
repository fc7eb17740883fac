package com.tools.web.hi.browser.ui.file

import android.system.ErrnoException
import android.system.OsConstants
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The OS call access(2), which Robolectric leaves unimplemented (it answers false for every file):
 * true for a file that exists, else the ENOENT error, as on a device. The media scan checks each
 * indexed file with it. It takes the place of Robolectric's own shadow of the OS layer, whose
 * other calls it keeps.
 */
@Implements(className = "libcore.io.BlockGuardOs", isInAndroidSdk = false)
class ShadowFileAccess : org.robolectric.shadows.ShadowBlockGuardOs() {
    @Implementation
    fun access(path: String, mode: Int): Boolean {
        if (File(path).exists()) return true
        throw ErrnoException("access", OsConstants.ENOENT)
    }
}
