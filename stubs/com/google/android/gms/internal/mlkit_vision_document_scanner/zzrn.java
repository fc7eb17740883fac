// Stand-in for a class of the ML Kit document scanner (not served by the registry); it keeps the
// scanner's obfuscated name, which the app's code calls. This one wraps an event for the scanner's metrics.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzrn {
    public final Object event;

    private zzrn(Object event) {
        this.event = event;
    }

    public static zzrn zze(Object event) {
        return new zzrn(event);
    }
}
