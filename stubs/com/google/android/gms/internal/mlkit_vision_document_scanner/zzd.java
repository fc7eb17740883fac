// Stand-in for a class of the ML Kit document scanner (not served by the registry); it keeps the
// scanner's obfuscated name, which the app's code calls. This one makes the PendingIntent that opens the scanner screen.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class zzd {
    private zzd() {
    }

    public static PendingIntent zza(Context context, int requestCode, Intent intent, int flags, int unused) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
