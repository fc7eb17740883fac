// Stand-in for com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
// (ML Kit document scanner, not served by the registry). The scanner itself runs in Google Play
// services, which this machine does not have: the screen ends at once as cancelled.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;

public class GmsDocumentScanningDelegateActivity extends Activity {

    /** The scan intent, aimed at this screen of the given context's package. */
    public static Intent o(Context context, Intent intent) {
        return intent.setClassName(context, GmsDocumentScanningDelegateActivity.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Records how the scan ended, with the number of pages it gave; nothing records it here. */
    public void p(zzmk result, int pageCount) {
    }
}
