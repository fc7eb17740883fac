// Stand-in for a class of ML Kit barcode scanning (kept under its obfuscated name, which the app's
// code reads); the library is not served. This one is a code read by the camera scanner, with its
// phone, SMS and URL parts.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzyb {
    private final Part phone;
    private final Part sms;
    private final Part url;

    public zzyb(Part phone, Part sms, Part url) {
        this.phone = phone;
        this.sms = sms;
        this.url = url;
    }

    /** The phone part: zzb() is the number. */
    public Part zzh() {
        return phone;
    }

    /** The SMS part: zza() is the message. */
    public Part zzi() {
        return sms;
    }

    /** The URL part: zzb() is the address. */
    public Part zzj() {
        return url;
    }

    /** A part of a code: two texts (label or message first, value second). */
    public static final class Part {
        private final String first;
        private final String second;

        public Part(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String zza() {
            return first;
        }

        public String zzb() {
            return second;
        }
    }
}
