// Stand-in for a class of the ML Kit document scanner (not served by the registry); it keeps the
// scanner's obfuscated name, which the app's code calls. This one names the kind of a scanner event.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzml {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
