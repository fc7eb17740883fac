// Stand-in for a class of ML Kit barcode scanning (kept under its obfuscated name, which the app's
// code reads); the library is not served. This one is a code handed over as plain fields: zzg the
// phone, zzh the SMS, zzj the URL part.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzu {
    public Part zzg;
    public Part zzh;
    public Part zzj;

    /** A part of a code: zza the label or message, zzb the value. */
    public static final class Part {
        public String zza;
        public String zzb;
    }
}
