// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one builds the logged options.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzru {
    private zzou segment;

    public zzru zzb(zzou segment) {
        this.segment = segment;
        return this;
    }

    public zzru zzc() {
        return this;
    }
}
