// Stand-in for a class of the ML Kit document scanner (not served by the registry); it keeps the
// scanner's obfuscated name, which the app's code calls. This one builds the record of a scan's settings.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zznu {
    private Object options;

    public zznu zze(Object options) {
        this.options = options;
        return this;
    }

    public Object zzg() {
        return options;
    }
}
