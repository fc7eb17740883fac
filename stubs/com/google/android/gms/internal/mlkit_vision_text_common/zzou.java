// Stand-in for a class of ML Kit text recognition's usage logging (kept under its obfuscated name,
// which the app's code calls). This one names the kind of text segment logged.
package com.google.android.gms.internal.mlkit_vision_text_common;

public enum zzou {
    SEGMENT_UNKNOWN,
    SEGMENT_BLOCK,
    SEGMENT_LINE,
    SEGMENT_ELEMENT
}
