// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one supplies a log event when asked.
package com.google.android.gms.internal.mlkit_vision_text_common;

public interface zzub {
    zztr zza();
}
