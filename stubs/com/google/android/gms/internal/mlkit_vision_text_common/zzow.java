// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one builds a log event.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzow {
    private zzot modelType;
    private zzru options;

    public zzow zze(zzot modelType) {
        this.modelType = modelType;
        return this;
    }

    public zzow zzg(zzru options) {
        this.options = options;
        return this;
    }
}
