// Stand-in for a class of the ML Kit document scanner (not served by the registry); it keeps the
// scanner's obfuscated name, which the app's code calls. This one names why a scan could not start.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzmk {
    LOW_MEMORY,
    GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD,
    UNKNOWN_ERROR,
    CANCELLED
}
