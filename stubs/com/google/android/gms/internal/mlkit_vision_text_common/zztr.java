// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one is a built log event.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zztr {
    private final zzow event;

    zztr(zzow event) {
        this.event = event;
    }
}
