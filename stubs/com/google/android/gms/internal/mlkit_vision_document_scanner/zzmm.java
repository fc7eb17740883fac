// Stand-in for a class of the ML Kit document scanner (not served by the registry); it keeps the
// scanner's obfuscated name, which the app's code calls. This one is the event of a scanner screen opening, with the scan's settings.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzmm {
    private Object settings;

    public zzmm zzc(Object settings) {
        this.settings = settings;
        return this;
    }

    public Object getSettings() {
        return settings;
    }
}
