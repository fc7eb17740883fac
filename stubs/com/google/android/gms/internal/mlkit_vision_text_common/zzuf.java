// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one wraps a built event for the logger.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzuf {
    private zzuf() {
    }

    public static zztr zzf(zzow event) {
        return new zztr(event);
    }
}
