// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one names the recognizer model type.
package com.google.android.gms.internal.mlkit_vision_text_common;

public enum zzot {
    TYPE_UNKNOWN,
    TYPE_THIN,
    TYPE_THICK
}
